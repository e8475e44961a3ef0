/*
 * Checks the app's first screens in order: the launcher refusing a purchase code, the privacy
 * screen's gated unlock, and the pre1 pages leading to home. The static fields in ApiConfig and
 * RemoteConfig are set before each activity is built, because the screens read them when they
 * start. Host.behindLicence hands back a privacy screen, so the later tests do not go through the
 * launcher.
 */
package com.alvitec.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brabenex.tv.Activity.MainActivity;
import com.brabenex.tv.config.ApiConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public Host host = new Host();

    @Test
    public void launcherLoadsAppDetailsAndStopsOnTheLicenceRefusal() {
        // Set before the launcher is built so the refusal message can echo the code back.
        ApiConfig.purchaseCode = "CODE-42";
        SplashActivity launcher = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView message = launcher.findViewById(R.id.message);
        // The wait ends on any text starting with "Invalid"; the exact message is checked
        // afterwards.
        Host.waitFor(() -> message.getText().toString().startsWith("Invalid"));

        assertEquals("Invalid purchase code: CODE-42", message.getText().toString());
        assertEquals("Stub TV Ltd", ApiConfig.appCompany);
        // A refusal leaves purchaseInfo null and starts no further activity, even though the
        // company field was already loaded.
        assertNull(ApiConfig.purchaseInfo);
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void privacyStartsTheAdsStoresTheUnlockOnlyWithYouFlagAndOpensPre1() {
        // With youFlag 0 access is not granted and nothing is logged under the "set_up_all: " tag.
        RemoteConfig.youFlag = 0;
        privacy screen = Host.behindLicence();
        assertFalse(LockerHelper.isAccessGranted(screen));
        assertTrue(ShadowLog.getLogsForTag("set_up_all: ").isEmpty());

        // behindLicence is called again after the flag changes, since the screen reads the flag
        // when it is built.
        RemoteConfig.youFlag = 1;
        screen = Host.behindLicence();
        assertTrue(LockerHelper.isAccessGranted(screen));

        // Accepting starts pre1 and finishes the privacy screen.
        screen.findViewById(R.id.accept).performClick();
        assertEquals(pre1.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pre1WalksItsPagesThenOpensHome() {
        Host.behindLicence();
        // Resetting the index makes the walk start at the first page; each round builds pre1 from
        // the intent the previous page started, beginning with an empty Intent.
        RemoteConfig.precontentIndex = 0;
        Intent next = new Intent();
        for (RemoteConfig.Page page : RemoteConfig.precontentList) {
            pre1 screen = Robolectric.buildActivity(pre1.class, next).setup().get();
            assertEquals(page.getTitle(), ((TextView) screen.findViewById(R.id.title_pretext)).getText().toString());
            assertEquals(page.getDesc(), ((TextView) screen.findViewById(R.id.desc_pretext)).getText().toString());
            Button button = screen.findViewById(R.id.nex1);
            button.performClick();
            // The click disables the button and shows the bar at once; idling the main looper for
            // 3 seconds lets the delayed start of the next screen run.
            assertFalse(button.isEnabled());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.indeterminateBar).getVisibility());
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            next = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // After the last page the next screen is MainActivity and the index is back at 0, so a
        // later walk starts from the first page again.
        assertEquals(0, RemoteConfig.precontentIndex);
    }
}
