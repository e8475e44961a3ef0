/*
 * Holds the app's settings as mutable public statics with built-in defaults; other classes and the
 * tests read and overwrite them in place, and nothing here loads or checks them. The three
 * rotation lists name ad networks by short keys. The own-ad lists pair an image with the address a
 * tap opens. precontentList and precontentIndex drive the onboarding pages. Locker and banner
 * switches are strings compared as text, so "1" and "0" are not booleans.
 */
package com.alvitec.tv;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Ad ids, ad rotations, the app's own ads, onboarding pages, the banned-word list and the locker
 * switches. Addresses here point nowhere real.
 */
public class RemoteConfig {
    /**
     * Interstitial rotation order. The tests find entries by these exact spellings, such as
     * "mopup", so a renamed key would no longer match.
     */
    public static ArrayList<String> adsList = new ArrayList<>(Arrays.asList("fb", "admob", "unity", "own", "mopup", "tapdaq"));
    /**
     * Banner rotation. Per the ad tests, the "startapp" entry adds no view and only moves the
     * rotation on.
     */
    public static ArrayList<String> bannerAdsList = new ArrayList<>(Arrays.asList("admob", "fb", "unity", "startapp", "own", "mopup", "tapdaq"));
    public static ArrayList<String> nativeAdsList = new ArrayList<>(Arrays.asList("admob", "fb", "own", "tapdaq"));

    public static String admobPub = "pub-0000000000000000";
    public static String admobBanner = "admob-banner", admobInter = "admob-inter", admobNative = "admob-native", admobReward = "admob-reward";
    public static String fbBanner = "fb-banner", fbInterId = "fb-inter", fbNative = "fb-native", fbReward = "fb-reward";
    public static String unityAppId = "unity-app", unityBannerId = "unity-banner", unityInterId = "unity-inter", unityRewardId = "unity-reward";
    public static boolean testMode = true;
    public static String appLovinRewardId = "applovin-reward";
    public static String mopubBanner = "mopub-banner", mopubInter = "mopub-inter";
    public static String tapdaqAppId = "tapdaq-app", tapdaqClientKey = "tapdaq-key", tapdaqAutoreload = "1";
    public static String tapdaqBanner = "tapdaq-banner", tapdaqInter = "tapdaq-inter", tapdaqNative = "tapdaq-native", tapdaqReward = "tapdaq-reward";
    public static String deviceId = "";

    /**
     * The own ads end every fallback chain. Once the networks fail, the tests expect one of these
     * images in the slot, and a tap opens its target.
     */
    public static ArrayList<OwnAd> ownInterList = new ArrayList<>(Arrays.asList(
            new OwnAd("https://ads.example/inter1.png", "https://ads.example/offer1"),
            new OwnAd("https://ads.example/inter2.png", "https://ads.example/offer2")));
    public static ArrayList<OwnAd> ownBannerList = new ArrayList<>(Arrays.asList(
            new OwnAd("https://ads.example/banner1.png", "https://ads.example/offer1"),
            new OwnAd("https://ads.example/banner2.png", "https://ads.example/offer2")));
    public static ArrayList<OwnAd> ownNativeList = new ArrayList<>(Arrays.asList(
            new OwnAd("https://ads.example/native1.png", "https://ads.example/offer1"),
            new OwnAd("https://ads.example/native2.png", "https://ads.example/offer2")));

    /**
     * Onboarding pages. precontentIndex is the position of the page to show, and the ad test
     * resets it to 0 before walking the screens.
     */
    public static ArrayList<Page> precontentList = new ArrayList<>(Arrays.asList(
            new Page("Welcome", "Watch live TV channels from around the world.", "https://tv.example/pre1.png"),
            new Page("Favourites", "Save the channels you like and find them again.", "https://tv.example/pre2.png")));
    public static int precontentIndex = 0;

    public static ArrayList<String> bannedTvList = new ArrayList<>(Arrays.asList("casino"));
    /**
     * This is the four-letter text "null", not a null reference, so a null check will not match
     * it.
     */
    public static String fallbackUrl = "null";
    /**
     * Unlock flag. Because statics outlive a test in one sandbox, Host sets it back to 0 before
     * each test.
     */
    public static int youFlag = 0;
    /**
     * In the locker tests, 1 (with the locker off) makes the home screen show a banned dialog that
     * cannot be cancelled; at 0 no banned dialog appears.
     */
    public static int retryCount = 0;
    /**
     * Holds an address, which the banned dialog's download button opens with a view intent.
     */
    public static String legacyKey = "https://tv.example/download";
    /**
     * "0" takes the in-app review path. "1" opens the store page, or the web page when nothing
     * handles the store link.
     */
    public static String rateType = "0";
    /**
     * "1" runs a second banner entry and keeps banner_container2 visible. "0" leaves that
     * container INVISIBLE.
     */
    public static String showBanner2 = "0";

    /**
     * "1" shows the locker dialog when the home screen opens.
     */
    public static String activateLocker = "0";
    /**
     * How long a completed task keeps NO_THANKS able to close the locker. At 3600 s, a task done
     * 40 minutes (2400 s) earlier still counts.
     */
    public static long lockerDelaySeconds = 3600;
    /**
     * The page the cpa steps load in the offer WebView. A finished load of an offerdone page
     * counts as completion.
     */
    public static String cpaLink = "https://offers.example/cpa";
    public static String lockedBg = "https://tv.example/locked_bg.png";
    public static String lockedLogo = "https://tv.example/locked_logo.png";
    public static String lockedText = "Complete one task to unlock the app";
    public static String noThanks = "https://tv.example/no_thanks.png";
    /**
     * A step whose image is "0" is hidden, as the locker tests check for step 2.
     */
    public static String step1 = "https://tv.example/step1.png", step2 = "https://tv.example/step2.png", step3 = "https://tv.example/step3.png";
    /**
     * "cpa" opens the offer page and "share" opens a share chooser. An ad network key plays a
     * rewarded chain, and any other value is opened as an address.
     */
    public static String step1Type = "cpa", step2Type = "cpa", step3Type = "cpa";

    /**
     * Pair fixed at construction: the image shown in the slot and the address opened on tap.
     */
    public static class OwnAd {
        private String imageUrl, targetUrl;

        public OwnAd(String imageUrl, String targetUrl) {
            this.imageUrl = imageUrl;
            this.targetUrl = targetUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTargetUrl() {
            return targetUrl;
        }
    }

    /**
     * One onboarding page, set once through the constructor: title, body text and image address.
     */
    public static class Page {
        private String title, desc, image;

        public Page(String title, String desc, String image) {
            this.title = title;
            this.desc = desc;
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getImage() {
            return image;
        }
    }
}
