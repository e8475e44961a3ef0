/*
 * Routes ad display across several ad SDKs and a set of in-house ads, with all state held in
 * static fields shared by every caller. initAllAds records initContext and starts each SDK;
 * showNextAd, showBanner or showBannerAlt, showNativeAd and showAdMobReward then pick a network
 * from the matching RemoteConfig list through a rotating index. When a network is not ready or
 * reports a failure, its callback hands off to the next method in a fixed chain. The own-ad
 * methods end most chains with an image taken from RemoteConfig, and rewards from every network
 * end in saveTimestamp. The inits should run before any show call, since several show paths
 * dereference objects or contexts that only the inits create.
 */
package com.alvitec.tv;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.tapdaq.sdk.STATUS;
import com.tapdaq.sdk.TMBannerAdView;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.TapdaqConfig;
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAd;
import com.tapdaq.sdk.adnetworks.TDMediatedNativeAdImage;
import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.common.TMBannerAdSizes;
import com.tapdaq.sdk.listeners.TMAdListener;
import com.tapdaq.sdk.listeners.TMInitListener;
import com.tapdaq.sdk.model.rewards.TDReward;
import com.tapdaq.sdk.network.HttpClientBase;
import com.tapdaq.sdk.network.TClient;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class AdManager {
    /**
     * Holds the most recent AdMob banner; each loadAdMobBanner call replaces it with a new view.
     */
    public static com.google.android.gms.ads.AdView adMobBannerView;

    public static com.facebook.ads.AdView fbBannerAd;

    /**
     * Stays null until the AppLovin SDK reports ready and AppLovinRewardListener.loadRewardedAd
     * creates it for the configured reward unit.
     */
    public static MaxRewardedAd appLovinRewardedAd;


    /**
     * The container that showBanner last filled. The banner failure callbacks load their fallback
     * into it, and TapdaqBannerListener looks it up again from bannerContext's activity before
     * putting an own banner there.
     */
    public static LinearLayout bannerLayout;
    /**
     * Set only by showBannerAlt. The failure callbacks fill it too, but only while it has no
     * children, so a backup banner that already shows something is left in place.
     */
    public static LinearLayout backupBannerLayout;

    public static Handler handler = new Handler();
    /**
     * Within this class, only showFbInterstitial and showUnityInterstitial raise these counters,
     * each by one for every interstitial they actually show.
     */
    public static int totalAdsShown = 0;
    public static int interstitialsShown = 0;

    public static InterstitialAd adMobInterstitial;

    public static com.facebook.ads.InterstitialAd fbInterstitial;


    /**
     * Each context records the Activity that started one kind of ad, so SDK callbacks that arrive
     * later can find views or show fallbacks there. Most uses cast these contexts to Activity, so
     * they must hold an Activity.
     */
    public static Context rewardContext;
    public static Context initContext;
    public static Context nativeContext;
    public static Context bannerContext;
    public static Context interContext;
    /**
     * Position in RemoteConfig.adsList for the next showNextAd call. It advances before the chosen
     * network runs and returns to 0 at the list size; with three entries, successive calls use 0,
     * 1, 2, 0.
     */
    public static int adMethodIndex = 0;


    /**
     * Most recent Unity banner, MoPub banner and MoPub interstitial; each load or init call
     * replaces the stored object.
     */
    public static BannerView unityBannerView;
    public static MoPubView moPubBannerView;
    public static MoPubInterstitial moPubInterstitial;

    /**
     * The current Facebook native ad. Every loadFbNative call replaces it, and
     * nativeAdListener.onAdLoaded ignores any ad that is not this one.
     */
    public static NativeAd fbNativeAd;

    public static RewardedAd adMobRewardedAd;
    public static RewardedVideoAd fbRewardedVideoAd;

    public static ConsentForm consentForm;
    /**
     * Set by populateNativeAd to the container and the inflated native_ads layout of the latest
     * Facebook native ad.
     */
    public static NativeAdLayout nativeAdLayout;
    public static LinearLayout nativeAdView;

    public static UnityBannerListener unityBannerListener = new UnityBannerListener();

    /**
     * Shared by showBanner and showBannerAlt, so calls to either step through one rotation of
     * bannerAdsList. With [admob, fb], a showBanner call uses admob and a following showBannerAlt
     * uses fb.
     */
    public static int bannerIndex = 0;
    public static int nativeIndex = 0;

    /**
     * Set by loadTapdaqNative. A value of 1 makes TapdaqNativeListener.didLoad look up
     * native_container in nativeContext's activity; any other value makes it look in rootView.
     */
    private static int nativeMode = 1;

    /**
     * Read only when nativeMode is not 1. Nothing in this class assigns it, so a caller has to set
     * it before a Tapdaq native load runs in that mode.
     */
    public static View rootView;
    /**
     * Holds the container that the Tapdaq native failure callbacks look up just before they show
     * an own native in it.
     */
    private static RelativeLayout nativeContainer;


    /**
     * Initializes the Audience Network SDK and creates the shared fbInterstitial.
     * showFbInterstitial dereferences that field without a null check, so this method must run
     * before it.
     */
    public static void initFacebookInterstitial(Context context) {
        AudienceNetworkAds.initialize(context);
        fbInterstitial = new com.facebook.ads.InterstitialAd(context, RemoteConfig.fbInterId);

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("my_own_ads_2021", "Interstitial ad displayed.");
                // Starts fetching the next ad while the current one is on screen, so a later
                // showFbInterstitial can find isAdLoaded true without waiting.
                fbInterstitial.loadAd();

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("my_own_ads_2021", "Interstitial ad dismissed.");

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("my_own_ads_2021", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("my_own_ads_2021", "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("my_own_ads_2021", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("my_own_ads_2021", "Interstitial ad impression logged!");
            }

        };

        // This first load is the one that attaches the listener built above. Its callbacks only
        // log, and showFbInterstitial decides by polling isAdLoaded instead.
        fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }


    /**
     * Registers a listener that keeps this context for its own-interstitial fallback on errors.
     * The Activity cast means the context must be an Activity.
     */
    public static void initUnityAds(Context context) {
        UnityAdsListener unityAdsListener = new UnityAdsListener();
        unityAdsListener.context = context;
        UnityAds.addListener(unityAdsListener);
        Log.e("setup_inter_unity: ", RemoteConfig.unityAppId + "//" + RemoteConfig.testMode);
        UnityAds.initialize((Activity) context, RemoteConfig.unityAppId, RemoteConfig.testMode);
        // Requests all three placements up front, so the isReady checks in showUnityInterstitial
        // and showUnityReward can succeed on their first call.
        UnityAds.load(RemoteConfig.unityInterId);
        UnityAds.load(RemoteConfig.unityBannerId);
        UnityAds.load(RemoteConfig.unityRewardId);
    }

    private static void initTapdaq(Context context) {
        TapdaqConfig config = Tapdaq.getInstance().config();
        // Auto reload is switched on only when the remote value is exactly "1"; any other value
        // leaves the SDK default unchanged.
        if (RemoteConfig.tapdaqAutoreload.equals("1")) config.setAutoReloadAds(true);

        // The privacy flags are fixed here and not taken from the consent form's result: subject
        // to GDPR, consent given, and not age-restricted.
        config.setUserSubjectToGdprStatus(STATUS.TRUE);

        config.setConsentStatus(STATUS.TRUE);

        config.setAgeRestrictedUserStatus(STATUS.FALSE);

        // Initialization reports through TapdaqInitListener, which reads initContext.
        Tapdaq.getInstance()
                .initialize((Activity) context, RemoteConfig.tapdaqAppId, RemoteConfig.tapdaqClientKey, config, new TapdaqInitListener());
    }

    /**
     * The mediation provider is set before initializeSdk runs. Once the SDK reports ready, a new
     * AppLovinRewardListener creates the shared appLovinRewardedAd and starts its first load,
     * which is why showAppLovinReward finds the field null before that point.
     */
    public static void initAppLovin(Context context) {
        AppLovinSdk.getInstance(context).setMediationProvider("max");
        AppLovinSdk.initializeSdk(context, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // AppLovin SDK is initialized, start loading ads
                new AppLovinRewardListener().loadRewardedAd(context);
            }
        });
    }

    /**
     * Runs the Audience Network initialization again, as initFacebookInterstitial also does, then
     * starts MoPub with the interstitial unit id. The interstitial object is only created once the
     * listener from createMoPubInitListener reports the SDK ready.
     */
    public static void initMoPub(Context context) {
        AudienceNetworkAds.initialize(context);
        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(RemoteConfig.mopubInter).build();
        MoPub.initializeSdk(context, sdkConfiguration, createMoPubInitListener());
    }


    /**
     * Posts a one-shot task 15 * 60 * 1000 = 900000 ms (15 minutes) ahead on the calling thread's
     * looper. The task repopulates the existing fbNativeAd and does not request a new one. It does
     * nothing if by then that field is null, not loaded, or invalidated.
     */
    private static void scheduleNativeReload() {
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fbNativeAd != null && fbNativeAd.isAdLoaded()) {
                    if (fbNativeAd.isAdInvalidated()) {
                        return;
                    }
                    populateNativeAd(fbNativeAd);
                }
            }
        }, 15 * 60 * 1000);

    }

    /**
     * Picks the native network at nativeIndex in RemoteConfig.nativeAdsList, prepares
     * native_container in the given Activity, and starts that network's load; the load callbacks
     * fill the views later. An unknown name only advances the index, so that call shows nothing.
     */
    public static void showNativeAd(Context context) {
        nativeContext = context;
        Activity activity = (Activity) context;


        RelativeLayout container = activity.findViewById(R.id.native_container);
        // Clearing first keeps a new ad from stacking on the previous one; any earlier own image
        // or Tapdaq view is removed here.
        if (container.getChildCount() != 0) {
            container.removeAllViews();
        }

        Log.e("f: ", String.valueOf(nativeIndex));
        if (RemoteConfig.nativeAdsList.get(nativeIndex).equals("admob")) {
//            admob native

            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View adView = inflater.inflate(R.layout.admob_native, activity.findViewById(R.id.my_template));
            // A view that already has a parent cannot be added to another ViewGroup, so it is
            // detached before it goes into native_container.
            if (adView.getParent() != null)
                ((ViewGroup) adView.getParent()).removeView(adView);
            container.addView(adView);
            loadAdMobNative(context);
            Log.e("run: ", RemoteConfig.nativeAdsList.get(nativeIndex));
            nativeIndex++;
        } else if (RemoteConfig.nativeAdsList.get(nativeIndex).equals("fb")) {
//            fb native
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.fb_native,
                    activity.findViewById(R.id.native_ad_container));
            // The inflated layout goes in now, and populateNativeAd binds the ad content into it
            // later, once loadFbNative's listener reports a load.
            container.addView(view);

            loadFbNative(context);
            Log.e("run: ", RemoteConfig.nativeAdsList.get(nativeIndex));
            nativeIndex++;
        } else if (RemoteConfig.nativeAdsList.get(nativeIndex).equals("own")) {
//                own native
            showOwnNative(context, container);
            Log.e("run: ", RemoteConfig.nativeAdsList.get(nativeIndex));
            nativeIndex++;
        } else if (RemoteConfig.nativeAdsList.get(nativeIndex).equals("tapdaq")) {
//            tapdaq native
            loadTapdaqNative(context, 1);
            Log.e("run: ", RemoteConfig.nativeAdsList.get(nativeIndex));
            nativeIndex++;
        } else {
            nativeIndex++;
        }
        if (nativeIndex == 2) {
            nativeIndex = 0;

        }
    }

    /**
     * Fills banner_container with the network at bannerIndex in RemoteConfig.bannerAdsList and
     * records it as bannerLayout, the layout the failure callbacks later refill. The entry
     * "startapp" and unknown names only advance the index, leaving the container empty. The index
     * wraps to 0 at the list size; with three entries, calls use 0, 1, 2, 0.
     */
    public static void showBanner(Context context) {
        Activity activity = (Activity) context;
        LinearLayout linearLayout = activity.findViewById(R.id.banner_container);

        bannerContext = context;
        bannerLayout = linearLayout;
        if (linearLayout.getChildCount() != 0) {
            linearLayout.removeAllViews();
        }


        if (RemoteConfig.bannerAdsList.get(bannerIndex).equals("admob")) {
//            admob banner
            loadAdMobBanner(context, linearLayout);
            Log.e("run: ", RemoteConfig.bannerAdsList.get(bannerIndex));
            bannerIndex++;

        } else if (RemoteConfig.bannerAdsList.get(bannerIndex).equals("fb")) {
//            fb banner
            loadFbBanner(context, linearLayout);
            Log.e("run: ", RemoteConfig.bannerAdsList.get(bannerIndex));
            bannerIndex++;

        } else if (RemoteConfig.bannerAdsList.get(bannerIndex).equals("unity")) {
//            unity banner
            Log.e("run: ", RemoteConfig.bannerAdsList.get(bannerIndex));
            loadUnityBanner(context, linearLayout);
            bannerIndex++;

        } else if (RemoteConfig.bannerAdsList.get(bannerIndex).equals("startapp")) {

            Log.e("run: ", RemoteConfig.bannerAdsList.get(bannerIndex));
            bannerIndex++;
        } else if (RemoteConfig.bannerAdsList.get(bannerIndex).equals("own")) {
//                own banner

            Log.e("run: ", RemoteConfig.bannerAdsList.get(bannerIndex));
            showOwnBanner(context, linearLayout);
            bannerIndex++;
        } else if (RemoteConfig.bannerAdsList.get(bannerIndex).equals("mopup")) {
//                mopub banner

            Log.e("run: ", RemoteConfig.bannerAdsList.get(bannerIndex));
            loadMoPubBanner(context, linearLayout);
            bannerIndex++;
        } else if (RemoteConfig.bannerAdsList.get(bannerIndex).equals("tapdaq")) {
//                tapdaq banner

            Log.e("run: ", RemoteConfig.bannerAdsList.get(bannerIndex));
            loadTapdaqBanner(context, linearLayout);
            bannerIndex++;
        } else {
            bannerIndex++;
        }
        if (bannerIndex >= RemoteConfig.bannerAdsList.size()) {
            bannerIndex = 0;
        }


    }

    /**
     * Runs the same rotation as showBanner over the same bannerIndex, but records the container as
     * backupBannerLayout. The failure callbacks fill that layout only while it is empty.
     */
    public static void showBannerAlt(Context context) {


        bannerContext = context;
        Activity activity = (Activity) context;
        LinearLayout linearLayout = activity.findViewById(R.id.banner_container);
        backupBannerLayout = linearLayout;
        if (linearLayout.getChildCount() != 0) {
            linearLayout.removeAllViews();
        }


        if (RemoteConfig.bannerAdsList.get(bannerIndex).equals("admob")) {
//            admob banner
            loadAdMobBanner(context, linearLayout);
            Log.e("run: ", RemoteConfig.bannerAdsList.get(bannerIndex));
            bannerIndex++;

        } else if (RemoteConfig.bannerAdsList.get(bannerIndex).equals("fb")) {
//            fb banner
            loadFbBanner(context, linearLayout);
            Log.e("run: ", RemoteConfig.bannerAdsList.get(bannerIndex));
            bannerIndex++;

        } else if (RemoteConfig.bannerAdsList.get(bannerIndex).equals("unity")) {
//            unity banner
            Log.e("run: ", RemoteConfig.bannerAdsList.get(bannerIndex));
            loadUnityBanner(context, linearLayout);
            bannerIndex++;

        } else if (RemoteConfig.bannerAdsList.get(bannerIndex).equals("startapp")) {

            Log.e("run: ", RemoteConfig.bannerAdsList.get(bannerIndex));
            bannerIndex++;
        } else if (RemoteConfig.bannerAdsList.get(bannerIndex).equals("own")) {
//                own banner

            Log.e("run: ", RemoteConfig.bannerAdsList.get(bannerIndex));
            showOwnBanner(context, linearLayout);
            bannerIndex++;
        } else if (RemoteConfig.bannerAdsList.get(bannerIndex).equals("mopup")) {
//                mopub banner

            Log.e("run: ", RemoteConfig.bannerAdsList.get(bannerIndex));
            loadMoPubBanner(context, linearLayout);
            bannerIndex++;
        } else if (RemoteConfig.bannerAdsList.get(bannerIndex).equals("tapdaq")) {
//                tapdaq banner

            Log.e("run: ", RemoteConfig.bannerAdsList.get(bannerIndex));
            loadTapdaqBanner(context, linearLayout);
            bannerIndex++;
        } else {
            bannerIndex++;
        }
        if (bannerIndex >= RemoteConfig.bannerAdsList.size()) {
            bannerIndex = 0;
        }


    }


    /**
     * Adds the Tapdaq banner view at once; the load result arrives in TapdaqBannerListener, whose
     * failure path swaps in an own banner. Clearing first keeps the container to one banner when
     * this runs as a fallback.
     */
    public static void loadTapdaqBanner(Context context, LinearLayout linearLayout) {
        Activity activity = (Activity) context;
        if (linearLayout.getChildCount() != 0) {
            linearLayout.removeAllViews();
        }

        TMBannerAdView tapdaqBannerAdView = new TMBannerAdView(context);
        tapdaqBannerAdView.load(activity, RemoteConfig.tapdaqBanner, TMBannerAdSizes.STANDARD, new TapdaqBannerListener());
        linearLayout.addView(tapdaqBannerAdView);

    }

    /**
     * Shows the Tapdaq rewarded video if ready. Otherwise it starts a load through initContext for
     * a later call and moves on to Unity straight away.
     */
    public static void showTapdaqReward(Context context) {
        if (Tapdaq.getInstance().isRewardedVideoReady((Activity) context, RemoteConfig.tapdaqReward)) {
            // The reward for this path is recorded by TapdaqRewardListener.didComplete.
            Tapdaq.getInstance().showRewardedVideo((Activity) context, RemoteConfig.tapdaqReward, new TapdaqRewardListener());

        } else {
            Tapdaq.getInstance().loadRewardedVideo((Activity) initContext, RemoteConfig.tapdaqReward, new TapdaqRewardListener());
            showUnityReward(context);
        }
    }

    /**
     * Shows the Tapdaq interstitial if ready. Otherwise it starts a load through initContext and
     * shows the own interstitial immediately. Exceptions are only logged.
     */
    public static void showTapdaqInterstitial(Context context) {
        try {
            interContext = context;


            if (Tapdaq.getInstance().isVideoReady((Activity) interContext, RemoteConfig.tapdaqInter)) {

                Log.e("tapdaqinter: ", "ready");

                Tapdaq.getInstance().showVideo((Activity) interContext, RemoteConfig.tapdaqInter, new TapdaqVideoListener(RemoteConfig.tapdaqInter));

            } else {

                Tapdaq.getInstance().loadVideo((Activity) initContext, RemoteConfig.tapdaqInter, new TapdaqVideoListener(RemoteConfig.tapdaqInter));
                showOwnInterstitial(context);
                Log.e("tapdaqinter: ", "else not ready");

            }

        } catch (Exception e) {
            Log.e("tapdaqinter: ", e.getMessage());

        }

    }

    /**
     * Stores the context and mode that TapdaqNativeListener reads when the ad arrives. Both are
     * static, so a second call made before that callback overwrites them for the first load as
     * well.
     */
    public static void loadTapdaqNative(Context context, int mode) {
        nativeContext = context;
        nativeMode = mode;
        Tapdaq.getInstance().loadMediatedNativeAd((Activity) context, RemoteConfig.tapdaqNative, new TapdaqNativeListener());

    }

    /**
     * Only the load and display callbacks do work here. A successful load binds the ad into a new
     * NativeAdView in native_container, and a failure shows an own native there. The other
     * overrides just call the base class.
     */
    public static class TapdaqNativeListener extends TMAdListener {
        @Override
        public void didComplete() {
            super.didComplete();

        }

        @Override
        public void didClose() {
            super.didClose();
        }

        @Override
        public void didDisplay() {
            super.didDisplay();
        }

        @Override
        public void willDisplay() {
            super.willDisplay();
        }

        @Override
        public void onUserDeclined() {
            super.onUserDeclined();
        }

        @Override
        public void didRewardFail(TMAdError tmAdError) {
            super.didRewardFail(tmAdError);
        }

        @Override
        public void didRefresh() {
            super.didRefresh();
        }

        @Override
        public void didFailToRefresh(TMAdError tmAdError) {
            super.didFailToRefresh(tmAdError);
        }

        @Override
        public void didEngagement() {
            super.didEngagement();
        }

        @Override
        public void didFailToLoad(TMAdError tmAdError) {
            Log.e("didFailToLoad: ", "faild native");
            // nativeMode is not consulted on failure, so the own native always goes into
            // native_container of nativeContext's activity, even after a mode-2 load.
            nativeContainer = ((Activity) nativeContext).findViewById(R.id.native_container);
            showOwnNative(nativeContext, nativeContainer);

            super.didFailToLoad(tmAdError);
        }

        @Override
        public void didLoad(TDMediatedNativeAd tdMediatedNativeAd) {

            try {
                RelativeLayout container;
                if (nativeMode == 1) {
                    container = ((Activity) nativeContext).findViewById(R.id.native_container);
                } else {
                    container = rootView.findViewById(R.id.native_container);
                }

                // A new NativeAdView is made for each load and added beside whatever the container
                // already holds. showNativeAd clears the container before its Tapdaq path starts.
                NativeAdView mediatedNativeAdView = new NativeAdView(nativeContext);
                mediatedNativeAdView.bindAd(tdMediatedNativeAd);
                container.addView(mediatedNativeAdView);


            } catch (Exception ex) {
                // Any exception here, such as a missing container, is only logged, and the slot
                // stays as it was.
                Log.e("my_own_ads_2021", "didLoad: ");
            }

            super.didLoad(tdMediatedNativeAd);
        }

        @Override
        public void didFailToDisplay(TMAdError tmAdError) {
            // Looks up the container as didFailToLoad does.
            nativeContainer = ((Activity) nativeContext).findViewById(R.id.native_container);
            showOwnNative(nativeContext, nativeContainer);
            super.didFailToDisplay(tmAdError);
        }

        @Override
        public void didClick() {
            super.didClick();
        }
    }

    /**
     * Records when a reward was earned; every reward listener ends here. yyyyMMddHHmmss gives 14
     * digits, most significant first, so a later time parses to a larger long, well below
     * Long.MAX_VALUE. It needs rewardContext, which showAdMobReward, loadFbRewardedVideo and
     * showUnityReward set.
     */
    public static void saveTimestamp() {

        String currentTimestamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        LockerHelper.savePreference(AdManager.rewardContext, "time", currentTimestamp, "locker_done");
        long time = Long.parseLong(currentTimestamp);
        Log.e("deftime", String.valueOf(time));
    }

    /**
     * Called by the Facebook native listener each time media finishes downloading. Every call
     * posts a separate 15-minute task, so repeated downloads queue several repopulations.
     */
    static void refreshNativeAd() {
        scheduleNativeReload();
    }


    /**
     * Builds a new AdMob banner of the standard BANNER size, puts it first in the container and
     * requests an ad. A load failure hands the primary layout, and the backup layout while it is
     * empty, to loadTapdaqBanner, which can fall back further to an own banner.
     */
    public static void loadAdMobBanner(Context context, LinearLayout linearLayout) {

        if (linearLayout.getChildCount() != 0) {
            linearLayout.removeAllViews();
        }


        adMobBannerView = new com.google.android.gms.ads.AdView(context);
        if (adMobBannerView.getAdUnitId() != null) {
            adMobBannerView.setAdUnitId(RemoteConfig.admobBanner);
        }

        adMobBannerView.setAdSize(AdSize.BANNER);

        adMobBannerView.setAdUnitId(RemoteConfig.admobBanner);
        AdRequest adRequest = new AdRequest.Builder().build();

        linearLayout.addView(adMobBannerView, 0);
        adMobBannerView.loadAd(adRequest);
        adMobBannerView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.

            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {

                // Both fallbacks share one try. If backupBannerLayout was never set by
                // showBannerAlt, the exception ends the step after the primary layout is filled,
                // and the empty catch ignores it.
                try {
                    loadTapdaqBanner(bannerContext, bannerLayout);
                    if (backupBannerLayout.getChildCount()==0){
                        loadTapdaqBanner(bannerContext, backupBannerLayout);
                    }

                } catch (Exception e) {

                }
                Log.e("onAdFailedToLoad: ", adError.getMessage());
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.

            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.

            }
        });
    }


    /**
     * Entry point for rewards. It sets rewardContext for saveTimestamp and requests a new AdMob
     * rewarded ad.
     */
    public static void showAdMobReward(Context context) {
        rewardContext = context;
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads are asynchronous. This call stocks adMobRewardedAd for a later request, while the
        // check below acts on whatever an earlier request stocked.
        RewardedAd.load(context, RemoteConfig.admobReward, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("my_own_ads_2021", loadAdError.getMessage());
                adMobRewardedAd = null;
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                adMobRewardedAd = rewardedAd;
                Log.d("my_own_ads_2021", "Ad was loaded.");
            }
        });
        if (adMobRewardedAd == null) {
            // With no stored ad, the request moves down the chain: Tapdaq, then Unity, then
            // AppLovin.
            showTapdaqReward(context);
            Log.e("admob_reward: ", "null");

        } else {
            adMobRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    Log.d("my_own_ads_2021", "Ad was shown.");
                    // Clearing the field on show stops a used ad from being shown twice; the next
                    // request then depends on the load started above.
                    adMobRewardedAd = null;


                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    Log.d("my_own_ads_2021", "Ad was dismissed.");

                }
            });

            if (adMobRewardedAd != null) {
                Activity activityContext = (Activity) context;
                adMobRewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        // Handle the reward.
                        Log.d("my_own_ads_2021", "The user earned the reward.");
                        // saveTimestamp reads rewardContext, which this method set at its top.
                        saveTimestamp();
                    }
                });
            } else {
                Log.d("my_own_ads_2021", "The rewarded ad wasn't ready yet.");
            }
        }

    }


    /**
     * Shows one interstitial from RemoteConfig.adsList at adMethodIndex, advancing the index
     * before the network method runs. Unknown names skip the slot without showing anything. With
     * adsList [fb, own], calls alternate fb, own, fb. An empty list throws at get before any
     * check.
     */
    public static void showNextAd(Context context) {
        interContext = context;
        Log.e("ads_methode: ", String.valueOf(adMethodIndex + "//" + RemoteConfig.adsList.size()));
        if (RemoteConfig.adsList.get(adMethodIndex).equals("fb")) {

            Log.e("ads_methode: ", RemoteConfig.adsList.get(adMethodIndex));
            adMethodIndex = adMethodIndex + 1;
            showFbInterstitial(context);

        } else if (RemoteConfig.adsList.get(adMethodIndex).equals("admob")) {

            Log.e("ads_methode: ", RemoteConfig.adsList.get(adMethodIndex));
            adMethodIndex = adMethodIndex + 1;
            showAdMobInterstitial(context);

        } else if (RemoteConfig.adsList.get(adMethodIndex).equals("unity")) {

            Log.e("ads_methode: ", RemoteConfig.adsList.get(adMethodIndex));
            adMethodIndex = adMethodIndex + 1;
            showUnityInterstitial(context);

        } else if (RemoteConfig.adsList.get(adMethodIndex).equals("own")) {

            Log.e("ads_methode: ", RemoteConfig.adsList.get(adMethodIndex));
            adMethodIndex = adMethodIndex + 1;
            showOwnInterstitial(context);

        } else if (RemoteConfig.adsList.get(adMethodIndex).equals("mopup")) {

            Log.e("ads_methode: ", RemoteConfig.adsList.get(adMethodIndex));
            adMethodIndex = adMethodIndex + 1;
            showMoPubInterstitial(context);

        } else if (RemoteConfig.adsList.get(adMethodIndex).equals("tapdaq")) {

            Log.e("ads_methode: ", RemoteConfig.adsList.get(adMethodIndex));
            adMethodIndex = adMethodIndex + 1;
            showTapdaqInterstitial(context);

        } else {
            adMethodIndex = adMethodIndex + 1;
        }

        if (adMethodIndex >= RemoteConfig.adsList.size()) {
            adMethodIndex = 0;


        }

    }


    /**
     * A failed load replaces the banner with an own banner in banner_container of bannerContext's
     * activity and also stores that container as bannerLayout. A failed refresh only logs, so the
     * current banner stays.
     */
    public static class TapdaqBannerListener extends TMAdListener {
        @Override
        public void didFailToLoad(TMAdError tmAdError) {
            Log.e("didFailToLoad: ", "faild banner tapdaq " + tmAdError.getErrorMessage());

            bannerLayout = ((Activity) bannerContext).findViewById(R.id.banner_container);
            showOwnBanner(bannerContext, bannerLayout);

        }

        @Override
        public void didFailToRefresh(TMAdError tmAdError) {
            Log.e("didFailToLoad: ", "faild refresh banner tapdaq " + tmAdError.getErrorMessage());

        }

        @Override
        public void didClick() {}

        @Override
        public void didLoad() {}

        @Override
        public void didRefresh() {}
    }

    /**
     * Serves both the load and the show of the Tapdaq interstitial. Only display failures are
     * logged; load results are not acted on.
     */
    public static class TapdaqVideoListener extends TMAdListener {
        String placement;

        TapdaqVideoListener(String placement) {
            this.placement = placement;
        }

        @Override
        public void didLoad() {}

        @Override
        public void didFailToDisplay(TMAdError tmAdError) {
            super.didFailToDisplay(tmAdError);
            Log.e("didFailToDisplay: ", tmAdError.getErrorMessage());

        }
    }

    /**
     * Depends on initContext, which initAllAds sets before initTapdaq runs; it supplies both the
     * content resolver and the Activity for the test screen.
     */
    public static class TapdaqInitListener extends TMInitListener {
        @Override
        public void didInitialise() {
            super.didInitialise();

            String androidId = Settings.Secure.getString(initContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            Log.e("device id : ", androidId);


            // The Tapdaq test activity opens only when RemoteConfig.deviceId contains this
            // device's ANDROID_ID.
            if (RemoteConfig.deviceId.contains(androidId)) {
                Tapdaq.getInstance().startTestActivity((Activity) initContext);

            }


            try {
                Log.e("my_own_ads_2021", "didInitialise: kavro");
            } catch (Exception e) {
                Log.e("didInitialise: ", e.getMessage());
            }

        }

        @Override
        public void didFailToInitialise(TMAdError tmAdError) {
            super.didFailToInitialise(tmAdError);
            Log.e("FailToInitialise:kavro ", tmAdError.getErrorMessage());

        }
    }

    /**
     * Completion grants the reward: didComplete calls saveTimestamp, while didVerify only logs the
     * reward details.
     */
    public static class TapdaqRewardListener extends TMAdListener {


        @Override
        public void didVerify(TDReward reward) {
            Log.i("MEDIATION-SAMPLE", String.format(Locale.ENGLISH, "didVerify: ID: %s, Tag: %s. Reward: %s. Value: %d. Valid: %b. Custom Json: %s", reward.getRewardId(),
                    reward.getTag(), reward.getName(), reward.getValue(), reward.isValid(), reward.getCustom_json().toString()));

        }

        @Override
        public void didComplete() {
            super.didComplete();

            saveTimestamp();
        }
    }

    /**
     * Runs the load and retry cycle of the shared appLovinRewardedAd. loadRewardedAd creates the
     * ad for RemoteConfig.appLovinRewardId, registers this listener and loads it, and later
     * callbacks reload after a failure or after the ad is closed. retryCount counts consecutive
     * failures.
     */
    public static class AppLovinRewardListener extends Activity implements MaxRewardedAdListener {
        private int retryCount;

        void loadRewardedAd(Context context) {
            Activity activity = (Activity) context;
            appLovinRewardedAd = MaxRewardedAd.getInstance(RemoteConfig.appLovinRewardId, activity);
            appLovinRewardedAd.setListener(this);
            appLovinRewardedAd.loadAd();
        }

        @Override
        public void onAdLoaded(final MaxAd maxAd) {
            // Rewarded ad is ready to be shown. rewardedAd.isReady() will now return 'true'
            // Reset retry count
            retryCount = 0;


        }

        @Override
        public void onAdLoadFailed(final String adUnitId, final MaxError error) {
            // Rewarded ad failed to load
            // Retry with exponentially higher delays
            // up to a maximum delay (in this case 64 seconds)

            retryCount++;
            // The delay is 2^min(6, retryCount) seconds. Failures one to six wait 2, 4, 8, 16, 32
            // and 64 s, every later failure stays at 64 s, and a successful load resets the count
            // to 0.
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));

            // Each retry is posted on the looper of the thread delivering this callback and reuses
            // appLovinRewardedAd instead of creating a new one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    appLovinRewardedAd.loadAd();
                }
            }, delayMillis);
        }

        @Override
        public void onAdDisplayed(final MaxAd maxAd) {}

        @Override
        public void onAdClicked(final MaxAd maxAd) {}

        @Override
        public void onAdHidden(final MaxAd maxAd) {
            // rewarded ad is hidden. Pre-load the next ad.
            appLovinRewardedAd.loadAd();
        }

        @Override
        public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error) {
            // rewarded ad failed to display.

            Log.e("kavroaaa: ", error.getMessage());

        }

        @Override
        public void onUserRewarded(final MaxAd maxAd, final MaxReward maxReward) {
            // rewarded ad has granted a reward to the user
            saveTimestamp();
        }

        @Override
        public void onRewardedVideoStarted(final MaxAd maxAd) {}

        @Override
        public void onRewardedVideoCompleted(final MaxAd maxAd) {}

    }


    /**
     * Last step of the reward chain. It shows the ad if ready; otherwise it only starts another
     * load, and this request ends without an ad. Before AppLovin finishes initializing,
     * appLovinRewardedAd is null and the outer catch logs the exception.
     */
    public static void showAppLovinReward() {
        try {


            if (appLovinRewardedAd.isReady()) {

                appLovinRewardedAd.showAd();

            } else {

                try {
                    appLovinRewardedAd.loadAd();
                } catch (Exception e) {
                    Log.e("my_own_ads_2021", "apploving_reward: " + e.getMessage());
                }
            }
        } catch (Exception e) {
            Log.e("apploving_reward: ", e.getMessage());
        }
    }

    /**
     * One shared instance serves every Unity banner. A load failure falls back to own banners in
     * bannerLayout and, while it is empty, backupBannerLayout, using bannerContext and not the
     * BannerView's context.
     */
    private static class UnityBannerListener implements BannerView.IListener {

        @Override
        public void onBannerLoaded(BannerView bannerAdView) {
            UnityAds.load(RemoteConfig.unityBannerId);
            Log.e("onBannerLoaded: ", "onBannerLoaded: ");
        }

        @Override
        public void onBannerClick(BannerView bannerAdView) {

        }

        @Override
        public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
            Log.d("SupportTest", "Banner Error" + errorInfo);
            try {
                showOwnBanner(bannerContext, bannerLayout);
                if (backupBannerLayout.getChildCount()==0){
                    showOwnBanner(bannerContext, backupBannerLayout);
                }

            } catch (Exception e) {
                Log.e("onBannerFailedToLoad: ", e.getMessage());
            }

        }

        @Override
        public void onBannerLeftApplication(BannerView bannerAdView) {
        }
    }

    /**
     * Creates a 450 x 50 Unity banner for the Activity, adds it to the container and loads it,
     * relying on unityBannerListener for the failure fallback. Each call replaces unityBannerView.
     */
    public static void loadUnityBanner(Context context, LinearLayout linearLayout) {

        if (linearLayout.getChildCount() != 0) {
            linearLayout.removeAllViews();
        }
        Activity activity = (Activity) context;
        unityBannerView = new BannerView(activity, RemoteConfig.unityBannerId, new UnityBannerSize(450, 50));
        unityBannerView.setListener(unityBannerListener);

        linearLayout.addView(unityBannerView);

        unityBannerView.load();
    }


    /**
     * Creates a new rewarded video on each call and shows it from onAdLoaded, so it appears after
     * the network delay and not on a later request. Completion records the reward, and a load
     * error moves to showUnityReward with the same context.
     */
    public static void loadFbRewardedVideo(Context context) {
        rewardContext = context;
        fbRewardedVideoAd = new RewardedVideoAd(context, RemoteConfig.fbReward);


        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

                fbRewardedVideoAd.show();
// Rewarded video ad is loaded and ready to be displayed
                Log.d("my_own_ads_2021", "Rewarded video ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
// Rewarded video ad clicked
                Log.d("my_own_ads_2021", "Rewarded video ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
// Rewarded Video ad impression - the event will fire when the
// video starts playing
                Log.d("my_own_ads_2021", "Rewarded video ad impression logged!");
            }

            @Override
            public void onRewardedVideoCompleted() {
// Rewarded Video View Complete - the video has been played to the end.
// You can use this event to initialize your reward
                Log.d("my_own_ads_2021", "Rewarded video completed!");
// Call method to give reward
                saveTimestamp();
            }

            @Override
            public void onRewardedVideoClosed() {
                // The Rewarded Video ad was closed - this can occur during the video
                // by closing the app, or closing the end card.
                Log.d("my_own_ads_2021", "Rewarded video ad closed!");


            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Rewarded video ad failed to load
                showUnityReward(context);
                Log.e("my_own_ads_2021", "Rewarded video ad failed to load: " + error.getErrorMessage());
            }
        };

        fbRewardedVideoAd.loadAd(fbRewardedVideoAd.buildLoadAdConfig().withAdListener(rewardedVideoAdListener).build());
    }


    /**
     * Each call replaces fbNativeAd with a new ad and loads it with the shared nativeAdListener.
     * That replacement is what lets onAdLoaded ignore callbacks from older ads.
     */
    public static void loadFbNative(Context context) {
        nativeContext = context;
        fbNativeAd = new NativeAd(context, RemoteConfig.fbNative);


        fbNativeAd.loadAd(
                fbNativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }


    /**
     * One listener is shared by every Facebook native load and reads nativeContext. The Activity
     * that most recently started a native load is therefore the one whose views get populated or
     * whose fallback runs.
     */
    public static NativeAdListener nativeAdListener = new NativeAdListener() {

        @Override
        public void onMediaDownloaded(Ad ad) {
            // Once the media has downloaded, a repopulation is scheduled 15 minutes out through
            // scheduleNativeReload.
            refreshNativeAd();
            // Native ad finished downloading all assets.

        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // Native ad failed to load.

            Activity activity = (Activity) nativeContext;
            // The fallback goes to Tapdaq in mode 1. Mode 2 is tried only if that call throws, and
            // an own native is shown in native_container only if that also throws.
            try {

                loadTapdaqNative(nativeContext, 1);

            } catch (Exception e) {
                Log.e("onError: fb native ", e.getMessage());
                try {
                    loadTapdaqNative(nativeContext, 2);


                } catch (Exception e2) {

                    RelativeLayout layout = activity.findViewById(R.id.native_container);
                    showOwnNative(nativeContext, layout);
                }


            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Native ad is loaded and ready to be displayed.
            if (fbNativeAd == null || fbNativeAd != ad) {
                return;
            }

            try {
                populateNativeAd(fbNativeAd);
            } catch (Exception e) {
                Log.e("onAdLoaded: ", e.getMessage());
            }


        }

        @Override
        public void onAdClicked(Ad ad) {
            // Native ad clicked.
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            // Native ad impression.
        }
    };

    /**
     * Creates a 50-high Facebook banner, adds it to the container and loads it with the shared
     * fbBannerListener, whose error path tries a Unity banner next.
     */
    public static void loadFbBanner(Context context, LinearLayout linearLayout) {
        if (linearLayout.getChildCount() != 0) {
            linearLayout.removeAllViews();
        }
        fbBannerAd = new AdView(context, RemoteConfig.fbBanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        linearLayout.addView(fbBannerAd);
// Request to load an ad


        fbBannerAd.loadAd(fbBannerAd.buildLoadAdConfig().withAdListener(fbBannerListener).build());
    }


    /**
     * Shared by every Facebook banner. On error, the primary layout gets a Unity banner, and the
     * backup layout gets one while it is empty; the Unity listener can then fall back further to
     * an own banner.
     */
    public static AdListener fbBannerListener = new AdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {
            // Ad error callback
            try {
                loadUnityBanner(bannerContext, bannerLayout);
                if (backupBannerLayout.getChildCount()==0){
                    loadUnityBanner(bannerContext, backupBannerLayout);
                }



            } catch (Exception e) {
                Log.e("onError: fb", e.getMessage());
            }
            Log.e("onError", "onError: " + adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Ad loaded callback

            Log.e("onAdLoaded", "loadeed: " + ad);
        }

        @Override
        public void onAdClicked(Ad ad) {
            // Ad clicked callback
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            // Ad impression logged callback
        }
    };


    /**
     * When MoPub is not ready, the own interstitial is shown first and, once the init listener
     * has created the interstitial, a load starts for the next call. If either throws, the catch
     * shows the own interstitial again.
     */
    public static void showMoPubInterstitial(Context context) {

        if (moPubInterstitial != null && moPubInterstitial.isReady()) {
            moPubInterstitial.show();
        } else {
            try {
                showOwnInterstitial(context);
                if (moPubInterstitial != null) moPubInterstitial.load();

            } catch (Exception e) {
                showOwnInterstitial(context);
                Log.e("mopup_inter: ", e.getMessage());

            }
        }
    }

    /**
     * Builds and loads the MoPub banner, then clears the container and adds the view at index 0.
     * Exceptions while building are ignored. If no MoPub view exists at all, an own banner goes
     * into bannerLayout and, while empty, backupBannerLayout, which are the same targets the
     * failure listener uses, not the passed container.
     */
    public static void loadMoPubBanner(Context context, LinearLayout linearLayout) {
        try {

            moPubBannerView = new MoPubView(context);
            moPubBannerView.setAdUnitId(RemoteConfig.mopubBanner);
            moPubBannerView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
            moPubBannerView.loadAd();
            moPubBannerView.setBannerAdListener(new MoPubView.BannerAdListener() {
                @Override
                public void onBannerLoaded(MoPubView banner) {}

                @Override
                public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                    try {
                        showOwnBanner(context, bannerLayout);
                        if (backupBannerLayout.getChildCount()==0){
                            showOwnBanner(context, backupBannerLayout);
                        }
                    } catch (Exception e) {
                        Log.e("mopub: bn faild", e.getMessage());
                    }
                }

                @Override
                public void onBannerClicked(MoPubView banner) {}

                @Override
                public void onBannerExpanded(MoPubView banner) {}

                @Override
                public void onBannerCollapsed(MoPubView banner) {}
            });
            if (linearLayout.getChildCount() != 0) {
                linearLayout.removeAllViews();
            }


        } catch (Exception e) {

        }
        if (moPubBannerView != null) {
            try {
                linearLayout.addView(moPubBannerView, 0);

            } catch (Exception e) {
                Log.e("mopupbanner: ", e.getMessage());
            }
        }else {
            try {
                showOwnBanner(context, bannerLayout);
                if (backupBannerLayout.getChildCount()==0){
                    showOwnBanner(context, backupBannerLayout);
                }
            } catch (Exception e) {
                Log.e("mopub: bn faild", e.getMessage());
            }
        }
    }


    /**
     * Every callback is empty; showMoPubInterstitial checks isReady itself rather than waiting for
     * these events.
     */
    public static class MoPubInterstitialListener implements com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener {
        @Override
        public void onInterstitialLoaded(MoPubInterstitial interstitial) {

        }

        @Override
        public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

        }

        @Override
        public void onInterstitialShown(MoPubInterstitial interstitial) {

        }

        @Override
        public void onInterstitialClicked(MoPubInterstitial interstitial) {

        }

        @Override
        public void onInterstitialDismissed(MoPubInterstitial interstitial) {

        }
    }

    /**
     * Builds the interstitial with initContext as its Activity and starts loading it as soon as
     * the SDK is ready.
     */
    public static SdkInitializationListener createMoPubInitListener() {
        // Each finished initialization builds a new interstitial on initContext, replacing any
        // previous one, and loads it at once so the first showMoPubInterstitial can find it ready.
        return new SdkInitializationListener() {
            private MoPubInterstitialListener interstitialListener;

            @Override
            public void onInitializationFinished() {
                Log.e("sdkkavro: ", "onInitializationFinished");
                moPubInterstitial = new MoPubInterstitial((Activity) initContext, RemoteConfig.mopubInter);

                moPubInterstitial.load();
                moPubInterstitial.setInterstitialAdListener(interstitialListener);

            }

        };
    }


    /**
     * Requests one AdMob native ad and renders it, with a white main background, into the
     * my_template TemplateView, which must exist in the given Activity when the ad arrives. A load
     * failure moves to the Tapdaq native in mode 1.
     */
    public static void loadAdMobNative(Context context) {

        ColorDrawable background = new ColorDrawable(Color.WHITE);

        Log.e("native_admob: ", RemoteConfig.admobNative);
        AdLoader.Builder builder = new AdLoader.Builder(context, RemoteConfig.admobNative);
        builder.forNativeAd(
                new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                    // OnLoadedListener implementation.
                    @Override
                    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder()
                                .withMainBackgroundColor(background)
                                .build();

                        TemplateView template = ((Activity) context).findViewById(R.id.my_template);
                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);

                    }

                })
                .withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Handle the failure by logging, altering the UI, and so on.
                        Log.e("FailedToLoad n admob: ", adError.getMessage());
                        loadTapdaqNative(context, 1);
                        super.onAdFailedToLoad(adError);
                    }

                })
                .build()
                .loadAd(new AdRequest.Builder().build());

    }


    /**
     * Loads a new interstitial on each call and shows it in the callback as soon as it arrives, so
     * it appears after the network delay. A load failure passes to showTapdaqInterstitial, whose
     * not-ready path shows the own interstitial.
     */
    public static void showAdMobInterstitial(Context context) {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, RemoteConfig.admobInter, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {

                        adMobInterstitial = interstitialAd;

                        adMobInterstitial.show((Activity) context);

                        Log.i("my_own_ads_2021", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);

                        showTapdaqInterstitial(context);

                    }
                });
        try {
            adMobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Log.d("TAG", "The ad was dismissed.");

                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    adMobInterstitial = null;
                    Log.d("TAG", "The ad was shown.");
                }
            });
        } catch (Exception e) {
            Log.e("inter_admobe: ", e.getMessage());
        }
    }


    /**
     * Needs fbInterstitial from initFacebookInterstitial, since the field is dereferenced without
     * a null check. A loaded ad is shown and counted; otherwise a load starts for a later call and
     * Unity is tried now.
     */
    public static void showFbInterstitial(Context context) {
        Log.e("inter_fb: ", "inter_fb");
        if (fbInterstitial.isAdLoaded()) {
            fbInterstitial.show();
            interstitialsShown = interstitialsShown + 1;
            totalAdsShown = totalAdsShown + 1;


        } else {
            fbInterstitial.loadAd();
            showUnityInterstitial(context);
        }

    }

    /**
     * Shows the Unity interstitial placement when it is ready and counts it. Otherwise it requests
     * the placement for a later call and shows the own interstitial right away.
     */
    public static void showUnityInterstitial(Context context) {
        Log.e("inter_unity: ", "inter_unity");
        if (UnityAds.isReady(RemoteConfig.unityInterId)) {
            UnityAds.show((Activity) context, RemoteConfig.unityInterId);
            interstitialsShown = interstitialsShown + 1;
            totalAdsShown = totalAdsShown + 1;

        } else {
            UnityAds.load(RemoteConfig.unityInterId);
            showOwnInterstitial(context);
        }
    }


    /**
     * Binds a loaded Facebook native ad into native_ad_container of nativeContext's activity. Any
     * exception along the way, such as a missing view, replaces the slot with an own native in
     * native_container.
     */
    public static void populateNativeAd(NativeAd nativeAd) {

            try {

            // Unregistering first lets the same ad be bound again, as scheduleNativeReload does
            // after 15 minutes.
            nativeAd.unregisterView();

            Activity activity = (Activity) nativeContext;


            nativeAdLayout = activity.findViewById(R.id.native_ad_container);

            LayoutInflater inflater = LayoutInflater.from(nativeContext);
            // The layout is inflated without attaching and added only after the old children are
            // removed, so the container holds exactly one ad layout.
            nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ads, nativeAdLayout, false);
            nativeAdLayout.removeAllViews();
            nativeAdLayout.addView(nativeAdView);


            LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
            // The choices container is emptied before the options view is added, so repeated
            // population keeps a single options view.
            AdOptionsView adOptionsView = new AdOptionsView(nativeContext, nativeAd, nativeAdLayout);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            MediaView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            // INVISIBLE keeps the button's space, unlike GONE, so the layout does not shift when
            // an ad has no call to action.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // Only the title and the call-to-action button are passed as clickable; body, social
            // context and sponsored label are not.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            nativeAd.registerViewForInteraction(
                    nativeAdView,
                    nativeAdMedia,
                    nativeAdIcon,
                    clickableViews);
        } catch (Exception e) {
            RelativeLayout layout = ((Activity) nativeContext).findViewById(R.id.native_container);
            showOwnNative(nativeContext, layout);

            Log.e("inflateAd kavro: ", e.getMessage());
        }

    }

    /**
     * Shows a dialog with one randomly chosen entry of RemoteConfig.ownInterList: its image is
     * loaded into the dialog, and tapping it opens that same entry's target URL. The dismiss icon
     * closes the dialog, while tapping the image leaves it open.
     */
    public static void showOwnInterstitial(Context context) {

        final Dialog dialog = new Dialog(context, R.style.mydialog);
        dialog.setContentView(R.layout.owninter);
        ImageView dismissBtn = dialog.findViewById(R.id.dismissowninter);


        ImageView imageView = dialog.findViewById(R.id.owninterimg);


        // nextInt(size) returns 0 to size - 1, for example 0, 1 or 2 with three entries. An empty
        // list makes nextInt throw IllegalArgumentException, so at least one entry is required.
        int randomIndex = new Random().nextInt(RemoteConfig.ownInterList.size());
        Log.e("kavro random: ", String.valueOf(randomIndex)+"//"+RemoteConfig.ownInterList.size());

        LockerHelper.loadImage(context,imageView, RemoteConfig.ownInterList.get(randomIndex).getImageUrl());


        dismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LockerHelper.openUrl(context, RemoteConfig.ownInterList.get(randomIndex).getTargetUrl());


            }
        });


        // The window background is made transparent, and the mydialog style is reused as the
        // window animation.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getAttributes().windowAnimations = R.style.mydialog;

        dialog.show();
    }

    /**
     * Replaces the container's content with one random own banner image sized to fill the
     * container; a click opens the target URL of the same entry. RemoteConfig.ownBannerList must
     * not be empty, for the same nextInt reason as the own interstitial.
     */
    public static void showOwnBanner(Context context, LinearLayout bannerContainer) {
        if (bannerContainer.getChildCount() != 0) {
            bannerContainer.removeAllViews();
        }

        ImageView view = new ImageView(context);

        int randomIndex = new Random().nextInt(RemoteConfig.ownBannerList.size());
        Log.e("kavro random: ", String.valueOf(randomIndex)+"//"+RemoteConfig.ownInterList.size());

        // Glide shows loading1 until the remote image arrives and ties the request to the
        // context's lifecycle.
        Glide.with(context).load(RemoteConfig.ownBannerList.get(randomIndex).getImageUrl()).placeholder(R.drawable.loading1).into(view);



        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LockerHelper.openUrl(context, RemoteConfig.ownBannerList.get(randomIndex).getTargetUrl());
            }
        });
        bannerContainer.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Works like showOwnBanner but draws from RemoteConfig.ownNativeList into the native slot,
     * which is a RelativeLayout; that list must not be empty either.
     */
    public static void showOwnNative(Context context, RelativeLayout bannerContainer) {
        if (bannerContainer.getChildCount() != 0) {
            bannerContainer.removeAllViews();
        }

        ImageView view = new ImageView(context);
        int randomIndex = new Random().nextInt(RemoteConfig.ownNativeList.size());
        Log.e("kavro random: ", String.valueOf(randomIndex)+"//"+RemoteConfig.ownNativeList.size());
        Glide.with(context).load(RemoteConfig.ownNativeList.get(randomIndex).getImageUrl()).placeholder(R.drawable.loading1).into(view);


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LockerHelper.openUrl(context, RemoteConfig.ownNativeList.get(randomIndex).getTargetUrl());
            }
        });
        bannerContainer.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }


    /**
     * Renders a Tapdaq mediated native ad. The constructor inflates nativead_layout into this view
     * and caches its children, and bindAd clears them first so a reused view never keeps fields
     * from a previous ad.
     */
    public static class NativeAdView extends RelativeLayout {

        private TextView titleView, subtitleView, bodyView, captionView, priceView, storeView, ratingView;
        private Button ctaButton;
        private ImageView imageView;
        private FrameLayout iconView, mediaContainer, adViewContainer, adChoicesView;

        private LayoutInflater inflater;

        public NativeAdView(Context context) {
            super(context);
            inflater = LayoutInflater.from(context);

            initViews();

        }

        private void initViews() {
            View view = inflater.inflate(R.layout.nativead_layout, this, true);

            titleView = view.findViewById(R.id.title_textview);
            subtitleView = view.findViewById(R.id.subtitle_textview);
            bodyView = view.findViewById(R.id.body_textview);
            captionView = view.findViewById(R.id.caption_textview);
            imageView = view.findViewById(R.id.image_view);
            ctaButton = view.findViewById(R.id.cta_button);

            adChoicesView = view.findViewById(R.id.adchoices_view);
            iconView = view.findViewById(R.id.icon_image_view);
            priceView = view.findViewById(R.id.price_textview);
            storeView = view.findViewById(R.id.store_textview);
            ratingView = view.findViewById(R.id.star_rating_textview);
            mediaContainer = view.findViewById(R.id.media_view);
            adViewContainer = view.findViewById(R.id.ad_view);
        }

        public void clearViews() {
            titleView.setText("");
            subtitleView.setText("");
            bodyView.setText("");
            captionView.setText("");
            ctaButton.setText("");
            priceView.setText("");
            storeView.setText("");
            ratingView.setText("");

            adViewContainer.removeAllViews();
            mediaContainer.removeAllViews();
            adChoicesView.removeAllViews();
            imageView.setImageBitmap(null);
            iconView.removeAllViews();
        }

        /**
         * A null ad leaves the view cleared. Optional text fields stay empty when the ad lacks
         * them, while the star rating is always written, as a decimal string.
         */
        public void bindAd(TDMediatedNativeAd tdNativeAd) {
            clearViews();
            if (tdNativeAd != null) {
                if (tdNativeAd.getAdView() != null) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    adViewContainer.addView(tdNativeAd.getAdView(), params);
                }
                if (tdNativeAd.getMediaView() != null) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);

                    mediaContainer.addView(tdNativeAd.getMediaView(), params);
                }
                titleView.setText(tdNativeAd.getTitle());
                if (tdNativeAd.getSubtitle() != null) {
                    subtitleView.setText(tdNativeAd.getSubtitle());
                }
                bodyView.setText(tdNativeAd.getBody());
                if (tdNativeAd.getCaption() != null) {
                    captionView.setText(tdNativeAd.getCaption());
                }
                ctaButton.setText(tdNativeAd.getCallToAction());

                if (tdNativeAd.getPrice() != null) {
                    priceView.setText(tdNativeAd.getPrice());
                }
                ratingView.setText(Double.toString(tdNativeAd.getStarRating()));

                if (tdNativeAd.getStore() != null) {
                    storeView.setText(tdNativeAd.getStore());
                }
                // Only the first image is used. A drawable is shown directly; otherwise the URL is
                // fetched in the background, and an error leaves the image empty.
                if (tdNativeAd.getImages() != null) {
                    TDMediatedNativeAdImage image = tdNativeAd.getImages().get(0);
                    if (image.getDrawable() != null) {
                        imageView.setImageDrawable(tdNativeAd.getImages().get(0).getDrawable());
                    } else if (image.getUrl() != null) {
                        new TClient().executeImageGET(getContext(), image.getUrl(), 0, 0, new HttpClientBase.ResponseImageHandler() {
                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                imageView.setImageBitmap(bitmap);
                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });
                    }
                }
                if (tdNativeAd.getAppIconView() != null) {
                    iconView.addView(tdNativeAd.getAppIconView());
                }

                if (tdNativeAd.getAdChoiceView() != null) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    adChoicesView.addView(tdNativeAd.getAdChoiceView(), params);
                }
                // Only the call-to-action button is registered with the ad for clicks.
                tdNativeAd.registerView(ctaButton);

                // Any video content starts playing at bind time, and the impression is tracked
                // last, after every view is filled.
                if (tdNativeAd.getVideoController() != null && tdNativeAd.getVideoController().hasVideoContent()) {
                    tdNativeAd.getVideoController().play();
                }

                tdNativeAd.trackImpression();

            }
        }
    }

    /**
     * Middle of the reward chain. A ready Unity reward placement is shown, and
     * UnityAdsListener.onUnityAdsFinish records the reward later; otherwise AppLovin is tried now
     * and the Unity placement is reloaded for the next request.
     */
    public static void showUnityReward(Context context) {
        rewardContext = context;

        if (UnityAds.isReady(RemoteConfig.unityRewardId)) {
            UnityAds.show((Activity) rewardContext, RemoteConfig.unityRewardId);


        } else {
            showAppLovinReward();
            UnityAds.load(RemoteConfig.unityRewardId);
        }
    }

    /**
     * The single listener registered in initUnityAds, with context set to the init Activity. Any
     * Unity error, whatever its placement, shows an own interstitial on that Activity.
     */
    private static class UnityAdsListener implements IUnityAdsListener {
        private Context context;


        @Override
        public void onUnityAdsReady(String placementId) {
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

            try {
                showOwnInterstitial(context);

            } catch (Exception e) {
                Log.e("onBannerFailed: ", e.getMessage());
            }


        }

        @Override
        public void onUnityAdsStart(String placementId) {
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            // Only a completed reward placement counts: it saves the timestamp and reloads the
            // placement. Skipped or failed videos and interstitial finishes do nothing.
            if (placementId.equals(RemoteConfig.unityRewardId)) {
                if (finishState.equals(UnityAds.FinishState.COMPLETED)) {
                    saveTimestamp();
                    UnityAds.load(RemoteConfig.unityRewardId);
                } else if (finishState.equals(UnityAds.FinishState.SKIPPED)) {

                } else if (finishState.equals(UnityAds.FinishState.ERROR)) {

                }
            }
        }
    }




    /**
     * Sets initContext before any init, because the Tapdaq init listener, the MoPub init listener
     * and the Tapdaq reload calls cast it to an Activity. All inits share one try, so an exception
     * in one skips every init after it. For example, a Tapdaq failure leaves Facebook, Unity,
     * AppLovin and MoPub uninitialized.
     */
    public static void initAllAds(Context context) {
        initContext = context;
        try {
            // AdMob and consent go first, so the consent request and form load are under way
            // before the other SDKs start.
            initAdMobAndConsent(context);
            initTapdaq(context);

            initFacebookInterstitial(context);
            initUnityAds(context);
            initAppLovin(context);
            initMoPub(context);


        } catch (Exception e) {
            Log.e("set_up_all: ", e.getMessage());
        }


    }

    /**
     * Starts the Mobile Ads SDK, which logs each adapter's status when ready, and applies the
     * test-device request configuration. It then asks for a consent status update for
     * RemoteConfig.admobPub and loads a consent form that shows itself once loaded.
     */
    public static void initAdMobAndConsent(Context context) {
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                // Logs the name, description and latency in milliseconds of each mediation
                // adapter.
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.e("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
            }
        });
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);

        String[] publisherIds = {RemoteConfig.admobPub};
        List<String> testDeviceIds = Arrays.asList("YOUR_TEST_DEVICE_ID");


        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
            }

        });


        // If privacy_url is not a valid URL, the exception is printed and the form is built with a
        // null privacy URL.
        URL privacyUrl = null;
        try {
            Activity activity = (Activity) context;
            privacyUrl = new URL(activity.getString(R.string.privacy_url));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // consentForm is kept in a static field because the form's own onConsentFormLoaded
        // callback calls show on it. The form offers personalized, non-personalized and ad-free
        // choices, and its callbacks ignore the result.
        consentForm =
                new ConsentForm.Builder(context, privacyUrl)
                        .withListener(new ConsentFormListener() {
                            @Override
                            public void onConsentFormLoaded() {
                                // Consent form loaded successfully.
                                consentForm.show();
                            }

                            @Override
                            public void onConsentFormOpened() {
                                // Consent form was displayed.
                            }

                            @Override
                            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                                // Consent form was closed.
                            }

                            @Override
                            public void onConsentFormError(String errorDescription) {
                                // Consent form error.
                            }
                        })
                        .withPersonalizedAdsOption()
                        .withNonPersonalizedAdsOption()
                        .withAdFreeOption()
                        .build();

        // The load call is what triggers onConsentFormLoaded, and with it the display.
        consentForm.load();
    }


}
