package com.brabenex.tv.config;

import com.alvitec.tv.Login.LoginResponse;
import com.brabenex.tv.purchase.PurchaseInfo;
import com.brabenex.tv.model.BannerItem;
import com.brabenex.tv.model.Video;

import java.io.Serializable;
import java.util.ArrayList;

public class ApiConfig implements Serializable {
    public static String apiScript = "speed_api.php";
    public static PurchaseInfo purchaseInfo;
    public static LoginResponse loginInfo;
    public static String apiUrl = "https://tv-api.example/" + apiScript;
    public static String licenseUrl = "http://license.example/envato-purchase/" + apiScript;

    public static String userName = "", purchaseCode = "", appCompany = "", appEmail = "", appWebsite = "", appContact = "";
    public static ArrayList<Video> videoList = new ArrayList<>();
    public static int selectedIndex = 0, selectedPosition = 0;
    public static boolean isLoading = false;

    public static Boolean isInitialized, isEnabled, isVisible;
    public static String subscriptionKey, merchantKey;
    public static int timeoutSeconds;
    public static Boolean isPremium;
    public static ArrayList<BannerItem> categories;
    public static Boolean isTrial;
    public static ArrayList<Video> favorites;
    public static ArrayList<Video> history;
    public static ArrayList<BannerItem> banners;

    static {
        isInitialized = false;
        isEnabled = true;
        isVisible = true;
        subscriptionKey = "SUBSCRIPTION_ID";
        merchantKey = "MERCHANT_KEY";
        timeoutSeconds = 30;
        isPremium = false;
        categories = new ArrayList<>();
        isTrial = false;
        favorites = new ArrayList<>();
        history = new ArrayList<>();
        banners = new ArrayList<>();
    }

}
