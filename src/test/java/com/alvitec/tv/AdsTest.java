package com.alvitec.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brabenex.tv.Activity.All_Activity;
import com.brabenex.tv.Activity.CategoryActivity;
import com.brabenex.tv.Activity.MainActivity;
import com.mopub.mobileads.MoPubInterstitial;
import com.tapdaq.sdk.common.TMAdError;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Rule
    public Host host = new Host();

    /** Lets the stand-ins deliver their failures, so the fallback chains run to their end. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The slot's single child; the own banner and native are plain ImageViews, the networks' views are not. */
    static View only(View slot) {
        assertEquals(1, ((ViewGroup) slot).getChildCount());
        return ((ViewGroup) slot).getChildAt(0);
    }

    /** The one dialog shown since the last reset, which must be the own interstitial. */
    static Dialog ownInterstitial() {
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.owninterimg) instanceof ImageView);
        ShadowDialog.reset();
        return dialog;
    }

    static String opened() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        return next.getDataString();
    }

    @Test
    public void everyEntryOfTheThreeRotationsEndsInTheOwnAd() {
        privacy privacy = Host.behindLicence();
        RemoteConfig.precontentIndex = 0;
        RemoteConfig.showBanner2 = "0";
        RemoteConfig.activateLocker = "0";
        RemoteConfig.retryCount = 0;
        AdManager.adMethodIndex = 0;
        AdManager.bannerIndex = 0;
        List<String> targets = Arrays.asList("https://ads.example/offer1", "https://ads.example/offer2");

        ShadowDialog.reset();
        privacy.onBackPressed();
        idle();
        Dialog inter = ownInterstitial();
        inter.findViewById(R.id.owninterimg).performClick();
        assertTrue(targets.contains(opened()));
        inter.findViewById(R.id.dismissowninter).performClick();
        assertFalse(inter.isShowing());

        // 7 screens: every banner entry, every interstitial entry (1..5, then 0 again) and, with
        // nativeIndex set (the app itself only alternates 0 and 1), every native entry.
        List<Class<? extends Activity>> screens = Arrays.asList(pre1.class, MainActivity.class, CategoryActivity.class, All_Activity.class);
        for (int i = 0; i < RemoteConfig.bannerAdsList.size(); i++) {
            AdManager.nativeIndex = i % RemoteConfig.nativeAdsList.size();
            Activity screen = Robolectric.buildActivity(screens.get(i % screens.size())).setup().get();
            idle();
            ViewGroup banner = screen.findViewById(R.id.banner_container);
            if (RemoteConfig.bannerAdsList.get(i).equals("startapp")) {
                // No StartApp code is left in the app: the entry only advances the rotation.
                assertEquals(0, banner.getChildCount());
            } else {
                assertEquals(ImageView.class, only(banner).getClass());
            }
            assertEquals(ImageView.class, only(screen.findViewById(R.id.native_container)).getClass());
            ownInterstitial();
            if (screen instanceof pre1) {
                assertEquals(View.INVISIBLE, screen.findViewById(R.id.banner_container2).getVisibility());
            }
        }
        assertEquals(2, AdManager.adMethodIndex);
        assertEquals(0, AdManager.bannerIndex);

        // showBanner2 "1": showBannerAlt runs the next entry (fb) in the same container and
        // banner_container2 stays shown; the chains still end in the own banner.
        RemoteConfig.showBanner2 = "1";
        AdManager.nativeIndex = 0;
        pre1 screen = Robolectric.buildActivity(pre1.class).setup().get();
        idle();
        assertEquals(2, AdManager.bannerIndex);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.banner_container2).getVisibility());
        only(screen.findViewById(R.id.banner_container)).performClick();
        assertTrue(targets.contains(opened()));
        RemoteConfig.showBanner2 = "0";
    }

    @Test
    public void lateOrRepeatedAdCallbacksLeaveOneAdInTheirOwnSlot() {
        Host.behindLicence();
        RemoteConfig.activateLocker = "0";
        Activity first = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        Activity screen = Robolectric.buildActivity(All_Activity.class).setup().get();
        idle();

        // The rotation reaches MoPub before its init has created the interstitial.
        MoPubInterstitial mopub = AdManager.moPubInterstitial;
        AdManager.moPubInterstitial = null;
        AdManager.adMethodIndex = RemoteConfig.adsList.indexOf("mopup");
        ShadowDialog.reset();
        AdManager.showNextAd(screen);
        idle();
        ownInterstitial();
        AdManager.moPubInterstitial = mopub;

        // The 15-minute reload populates the same Facebook native again.
        AdManager.nativeIndex = RemoteConfig.nativeAdsList.indexOf("fb");
        AdManager.showNativeAd(screen);
        AdManager.populateNativeAd(AdManager.fbNativeAd);
        AdManager.populateNativeAd(AdManager.fbNativeAd);
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.native_ad_container)).getChildCount());
        idle();

        // A Tapdaq native fails to display on this screen after one failed to load on another.
        AdManager.loadTapdaqNative(first, 1);
        idle();
        ViewGroup slot = screen.findViewById(R.id.native_container);
        slot.removeAllViews();
        AdManager.loadTapdaqNative(screen, 1);
        new AdManager.TapdaqNativeListener().didFailToDisplay(new TMAdError("display"));
        assertEquals(ImageView.class, only(slot).getClass());
    }
}
