/*
 * Robolectric tests of the locker, banned and rate flows on the home screen, each reached through
 * Host.behindLicence as the app reaches it. The settings are static RemoteConfig fields, so
 * @Before turns the locker on with cpa steps and a hidden second step, and @After puts back what
 * later tests depend on. Completion is seen through the stored "time" preference: "0" means
 * nothing was done, and a 14-character yyyyMMddHHmmss stamp means a task finished. Dialogs are
 * found by a view id they hold rather than by their order, since the home screen can show more
 * than one.
 */
package com.alvitec.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.brabenex.tv.Activity.MainActivity;
import com.unity3d.ads.UnityAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LockerTest {
    @Rule
    public Host host = new Host();

    @Before
    public void settings() {
        // Every test runs with the locker shown on the home screen, except the banned and rate
        // tests, which switch it off.
        RemoteConfig.activateLocker = "1";
        // At 0 the banned dialog stays away; the banned test raises it to 1.
        RemoteConfig.retryCount = 0;
        // One hour. A completion stamp younger than this lets NO_THANKS close the locker.
        RemoteConfig.lockerDelaySeconds = 3600;
        RemoteConfig.step1Type = RemoteConfig.step2Type = RemoteConfig.step3Type = "cpa";
        // A step image of "0" hides that step, which the first test checks as INVISIBLE.
        RemoteConfig.step2 = "0";
        // The native rotation index is static too, so each test starts it at the first entry.
        AdManager.nativeIndex = 0;
    }

    @After
    public void restore() {
        // Undoes @Before and any changes made inside a test, because these statics outlive each
        // test in one sandbox.
        RemoteConfig.activateLocker = "0";
        RemoteConfig.retryCount = 0;
        RemoteConfig.step2 = "https://tv.example/step2.png";
        RemoteConfig.rateType = "0";
    }

    static void idle() {
        // Runs the queued main-looper work, such as posted dialog and ad callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home screen, reached behind the licence as the app reaches it. */
    static MainActivity home() {
        Host.behindLicence();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return home;
    }

    /** The shown dialog holding the view with this id, or null. */
    static Dialog dialogWith(int id) {
        // Returns the first shown dialog that contains the id, taking the dialogs in the order
        // they were shown.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(id) != null) return dialog;
        }
        return null;
    }

    static String storedTime() {
        // Reads the "time" entry stored under "locker_done". These tests treat "0" as no task done
        // yet.
        return LockerHelper.readPreference(RuntimeEnvironment.getApplication(), "time", "locker_done");
    }

    @Test
    public void lockerClosesOnlyWithinTheDelayAfterTheOfferPageReportsOfferdone() {
        home();
        Dialog locker = dialogWith(R.id.NO_THANKS);
        // Step 2 is hidden because its image is "0". With retryCount 0, no banned dialog is shown.
        assertEquals(View.INVISIBLE, locker.findViewById(R.id.step2).getVisibility());
        assertNull(dialogWith(R.id.download));

        // Declining before any task leaves the locker open and shows a warning toast.
        locker.findViewById(R.id.NO_THANKS).performClick();
        assertTrue(locker.isShowing());
        assertEquals("Please Complete the Task Firstly", ShadowToast.getTextOfLatestToast());

        // Step 3 is of type cpa, so it opens the offer dialog, whose WebView loads cpaLink.
        locker.findViewById(R.id.step3).performClick();
        Dialog offer = dialogWith(R.id.alvitec);
        WebView page = offer.findViewById(R.id.alvitec);
        assertEquals(RemoteConfig.cpaLink, shadowOf(page).getLastLoadedUrl());
        // Finishing the load of the offer page itself does not count as done.
        shadowOf(page).getWebViewClient().onPageFinished(page, RemoteConfig.cpaLink);
        // a link to a scheme that no installed app handles is consumed
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "market://details?id=tv.example.offer"));
        // Handler checks are switched off again so later activity starts are not refused.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        assertTrue(offer.isShowing());
        // Neither the first page nor the consumed link has stored a time.
        assertEquals("0", storedTime());
        // Finishing an offerdone page, even one with a query string, closes the offer dialog and
        // stores the time.
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://offers.example/offerdone?id=7");
        assertFalse(offer.isShowing());
        // A yyyyMMddHHmmss stamp has 4+2+2+2+2+2 = 14 characters.
        assertEquals(14, storedTime().length());

        // With a fresh stamp inside the delay, NO_THANKS now closes the locker.
        locker.findViewById(R.id.NO_THANKS).performClick();
        assertFalse(locker.isShowing());
    }

    @Test
    public void anOfferDoneFortyMinutesAgoIsStillWithinAnHoursDelay() {
        // A stamp from 40 minutes ago, in the same pattern the stored time uses. 2400 s is under
        // the 3600 s delay.
        String stamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() - 40 * 60 * 1000));
        // Stored before home() so the locker already sees it when it opens.
        LockerHelper.savePreference(RuntimeEnvironment.getApplication(), "time", stamp, "locker_done");
        home();
        Dialog locker = dialogWith(R.id.NO_THANKS);
        // Step 1 is still cpa, yet no offer dialog appears while the stamp is valid.
        locker.findViewById(R.id.step1).performClick();
        assertNull(dialogWith(R.id.alvitec));
        locker.findViewById(R.id.NO_THANKS).performClick();
        assertFalse(locker.isShowing());
    }

    @Test
    public void theLockerShowsWhileItsBackgroundDownloads() throws Exception {
        // release holds back the server's reply. answered counts down only after the body has been
        // sent.
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch answered = new CountDownLatch(1);
        // Port 0 asks the system for any free loopback port.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try {
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // Status 200 with a three-byte body. The length given must match the bytes written.
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write(new byte[]{1, 2, 3});
            exchange.close();
            answered.countDown();
        });
        server.start();
        // Kept so the finally block can restore it for later tests.
        String bg = RemoteConfig.lockedBg;
        RemoteConfig.lockedBg = "http://127.0.0.1:" + server.getAddress().getPort() + "/locked_bg.png";
        try {
            home();
            Dialog locker = dialogWith(R.id.NO_THANKS);
            assertTrue(locker.isShowing());
            // The locker is already showing while the request is still held, so showing it does
            // not wait for the download.
            assertEquals(1, answered.getCount());
            release.countDown();
            // Once the reply is released, the background becomes a BitmapDrawable within waitFor's
            // 60-second limit.
            Host.waitFor(() -> locker.findViewById(R.id.lockedbg).getBackground() instanceof BitmapDrawable);
        } finally {
            RemoteConfig.lockedBg = bg;
            // stop(0) closes at once, without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void eachStepRunsItsOwnTypeAndAFilledRewardStoresTheTime() {
        // Step 1 becomes an ad network key. Step 2 is made visible and given an address as its
        // type.
        RemoteConfig.step1Type = "admob";
        RemoteConfig.step2 = "https://tv.example/step2.png";
        RemoteConfig.step2Type = "https://tv.example/task2";
        MainActivity home = home();
        Dialog locker = dialogWith(R.id.NO_THANKS);

        // No fill anywhere: the chain ends at AppLovin and nothing is earned.
        locker.findViewById(R.id.step1).performClick();
        idle();
        assertEquals("0", storedTime());

        // Type "share" starts a chooser that wraps an ACTION_SEND intent.
        RemoteConfig.step1Type = "share";
        locker.findViewById(R.id.step1).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // A type that is an address is opened as it stands, and each step opens its own.
        RemoteConfig.step3Type = "https://tv.example/task";
        locker.findViewById(R.id.step3).performClick();
        assertEquals("https://tv.example/task", shadowOf(home).getNextStartedActivity().getDataString());
        locker.findViewById(R.id.step2).performClick();
        assertEquals("https://tv.example/task2", shadowOf(home).getNextStartedActivity().getDataString());

        RemoteConfig.step1Type = "share";
        RemoteConfig.step3Type = "admob";
        // Only Unity's rewarded unit gets a fill, so the chain started by the admob step falls
        // through to it. The earned reward then stores the time.
        UnityAds.fillForTest(RemoteConfig.unityRewardId);
        locker.findViewById(R.id.step3).performClick();
        idle();
        assertEquals(14, storedTime().length());
        // A reward counts like a finished offer, so the locker now closes.
        locker.findViewById(R.id.NO_THANKS).performClick();
        assertFalse(locker.isShowing());
    }

    @Test
    public void bannedDialogCannotBeCancelledAndItsButtonOpensTheLegacyLink() {
        // With the locker off, only the banned dialog is on screen; retryCount 1 brings it up.
        RemoteConfig.activateLocker = "0";
        RemoteConfig.retryCount = 1;
        MainActivity home = home();
        Dialog banned = dialogWith(R.id.download);
        assertTrue(banned.isShowing());
        // Not cancelable, so neither back nor a tap outside can dismiss it.
        assertFalse(shadowOf(banned).isCancelable());
        banned.findViewById(R.id.download).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // The button opens legacyKey with a view intent.
        assertEquals(RemoteConfig.legacyKey, next.getDataString());
    }

    @Test
    public void rateAsksForTheInAppReviewOrOpensTheStoreThenTheWebPage() {
        RemoteConfig.activateLocker = "0";
        // Type "0" takes the in-app review path. It logs "else" under the review tag and starts no
        // activity.
        RemoteConfig.rateType = "0";
        MainActivity home = home();
        // Menu id 4 is Rate, which MainActivity sends to the rating page.
        shadowOf(home).clickMenuItem(4);
        idle();
        assertEquals("else", ShadowLog.getLogsForTag("inapp_review: ").get(0).msg);
        assertNull(shadowOf(home).getNextStartedActivity());

        // Robolectric starts any intent unless told to check for a handler.
        RemoteConfig.rateType = "1";
        shadowOf(home).clickMenuItem(4);
        // Type "1" opens the store link for this package.
        assertEquals("market://details?id=com.alvitec.tv", shadowOf(home).getNextStartedActivity().getDataString());

        // With checks on, nothing handles market: and the web page (given a browser) opens.
        String web = "http://play.google.com/store/apps/details?id=com.alvitec.tv";
        // A fake browser that resolves the web address, so the fallback has a handler to start.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(home).clickMenuItem(4);
        assertEquals(web, shadowOf(home).getNextStartedActivity().getDataString());
    }
}
