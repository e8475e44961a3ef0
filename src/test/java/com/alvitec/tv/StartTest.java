package com.alvitec.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.brabenex.tv.config.ApiConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public Host host = new Host();

    @Test
    public void launcherLoadsAppDetailsAndStopsOnTheLicenceRefusal() {
        ApiConfig.purchaseCode = "CODE-42";
        SplashActivity launcher = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView message = launcher.findViewById(R.id.message);
        Host.waitFor(() -> message.getText().toString().startsWith("Invalid"));

        assertEquals("Invalid purchase code: CODE-42", message.getText().toString());
        assertEquals("Stub TV Ltd", ApiConfig.userPhone);
        assertNull(ApiConfig.purchaseInfo);
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
