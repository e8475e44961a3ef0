package com.alvitec.tv;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.brabenex.tv.config.ApiConfig;
import com.squareup.picasso.PicassoProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.ApiServer;
import stubserver.LicenceServer;

/**
 * What the host gives the app: the stand-in servers on loopback with the address settings
 * pointed at them, Picasso's provider, and the device's ANDROID_ID.
 */
public class Host extends ExternalResource {
    ApiServer api;
    LicenceServer licence;

    @Override
    protected void before() throws Throwable {
        // RemoteConfig lives on between tests of one sandbox: each test starts without the unlock flag.
        RemoteConfig.youFlag = 0;
        api = ApiServer.start();
        licence = LicenceServer.start();
        ApiConfig.apiUrl = api.url();
        ApiConfig.licenseUrl = licence.url();
        Robolectric.setupContentProvider(PicassoProvider.class);
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a9c41d07be865");
    }

    @Override
    protected void after() {
        api.stop();
        licence.stop();
    }

    /** Tests begin behind the licence check: the privacy screen, which starts the ad networks. */
    public static privacy behindLicence() {
        privacy screen = Robolectric.buildActivity(privacy.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Runs the main looper until the condition holds; background tasks run meanwhile. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
