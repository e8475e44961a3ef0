/*
 * Builds the app's locker and promo dialogs from values in RemoteConfig and keeps a completion
 * stamp in SharedPreferences. showLockedDialog shows up to three step images whose taps go through
 * runStepNAction to an offer WebView, a rewarded ad, a share sheet or a URL. When the WebView
 * reaches a page whose URL contains "offerdone", showAlviTec saves the current time under "time"
 * in "locker_done". The "No Thanks" handler reads that stamp back and dismisses the locker only if
 * it is recent enough. The other helpers open store, share, review and browser intents, load
 * images and check keywords.
 */
package com.alvitec.tv;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class LockerHelper {
    /**
     * Shows a non-cancelable dialog only when RemoteConfig.retryCount is exactly 1; its button
     * hands RemoteConfig.legacyKey to openUrl as the target URI.
     */
    public static void showBannedDialog(Context context) {

        if (RemoteConfig.retryCount == 1) {

            Dialog dialog = new Dialog(context, R.style.mydialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.bannedui);

            LinearLayout l = dialog.findViewById(R.id.lockedbg);
            // The background is fetched on a worker thread, so the dialog may appear before its
            // image does.
            LockerHelper.setBackgroundFromUrl(l, RemoteConfig.lockedBg);

            Button btn = dialog.findViewById(R.id.download);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUrl(context, RemoteConfig.legacyKey);
                }
            });

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.getAttributes().windowAnimations = R.style.mydialog;
            dialog.show();
        }
    }


    /**
     * Returns false when the "you" entry in "wiyha" is missing (default "null") or contains
     * "null", and true for any other value. As a side effect it copies the stored value into
     * RemoteConfig.fallbackUrl.
     */
    public static boolean isAccessGranted(Context context) {

        RemoteConfig.fallbackUrl = context.getSharedPreferences("wiyha", Context.MODE_PRIVATE).getString("you", "null");
        if (RemoteConfig.fallbackUrl.contains("null"))
            return false;
        else
            return true;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void showAlviTec(final Context context) {


            Dialog dialog = new Dialog(context, R.style.mydialog);
            dialog.setContentView(R.layout.alvitec);

            WebView webView = dialog.findViewById(R.id.alvitec);
            webView.clearCache(true);
            webView.clearHistory();
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);


            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.getAttributes().windowAnimations = R.style.mydialog;

            // The default is "0" when no offer was ever completed; otherwise this is a stamp
            // written by onPageFinished below. Either way Long.parseLong needs a plain digit
            // string.
            String time = readPreference(context, "time", "locker_done");

            long endTime = Long.parseLong(time);

            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                String   curDate = df.format(new Date());

            // Both stamps are "yyyyMMddHHmmss" and are parsed as dates, so deftime is the seconds
            // since the last completion. RemoteConfig.lockerDelaySeconds is compared against it.
            long currentTime = Long.parseLong(curDate);
            // With no stamp, deftime is the current stamp read as a number (14 digits), far above
            // any realistic delay, so the offer shows on first use. Otherwise both stamps are
            // parsed and subtracted: stamps ten minutes apart give 600 seconds.
            long deftime = endTime == 0 ? currentTime - endTime
                    : (df.parse(curDate, new ParsePosition(0)).getTime() - df.parse(time, new ParsePosition(0)).getTime()) / 1000;
            Log.e("deftime", String.valueOf(deftime));

            // The dialog appears only when the last completion is older than the configured delay.
            // A recent completion leaves this method with no visible effect.
            if (deftime > RemoteConfig.lockerDelaySeconds) {
                dialog.show();
                webView.loadUrl(RemoteConfig.cpaLink);
                webView.setWebViewClient(new WebViewClient() {

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {

                        // Web links load inside the WebView by returning false; the "https" test
                        // is already covered by "http".
                        if (url.startsWith("http") || url.startsWith("https")) {
                            return false;
                        } else if (url.startsWith("intent")) { // Handle Intent URI Scheme

                            try {
                                // For an intent: URI, only its browser_fallback_url extra is used.
                                // That extra is loaded in the WebView only when isWebUrl accepts
                                // its scheme, and the intent itself is never started.
                                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                                String fallbackUrl = intent.getStringExtra(
                                        "browser_fallback_url");
                                if (fallbackUrl != null && isWebUrl(fallbackUrl)) webView.loadUrl(fallbackUrl);

                            } catch (URISyntaxException e) {
                            }
                            return true;  // do not go further

                        } else {
                            // Any other scheme, such as market: or mailto:, goes to an outside app
                            // that can open browsable links.
                            openBrowsableUrl(context, url);
                            return true;
                        }
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        Log.e("WEBVIEWFIN", url);


                        // Completion is detected purely by the finished page's URL containing
                        // "offerdone". Saving the stamp here is what later lets the "No Thanks"
                        // button close the locker.
                        if (url.contains("offerdone")) {
                            dialog.dismiss();

                            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                            String   curDate = df.format(new Date());
                            savePreference(context, "time", curDate, "locker_done");
                        }
                    }
                });

            }
    }

    /**
     * Writes the marker that isAccessGranted checks, but only while RemoteConfig.youFlag is 1 and
     * no marker exists yet, so an existing marker is never overwritten.
     */
    public static void markUnlocked(Context context) {
        if (RemoteConfig.youFlag == 1 && !isAccessGranted(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("wiyha", Context.MODE_PRIVATE).edit();
            editor.putString("you", "you");
            editor.apply();
            Log.e("shared_wiyha", "if");
        } else {
            Log.e("shared_wiyha", "else" + RemoteConfig.youFlag);
        }
    }

    /**
     * Every value in this file is read through this helper, which returns "0" for a missing key;
     * the callers treat that as "never done".
     */
    public static String readPreference(Context context, String key, String file) {
        SharedPreferences prefs = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return prefs.getString(key, "0");
    }

    public static void requestInAppReview(Context context) {
        ReviewManager manager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> task = manager.requestReviewFlow();
        task.addOnCompleteListener(task1 -> {
            if (task1.isSuccessful()) {
                ReviewInfo reviewInfo = task1.getResult();
                // The context must be an Activity, or this cast throws ClassCastException.
                Task<Void> flow = manager.launchReviewFlow((Activity) context, reviewInfo);
                flow.addOnCompleteListener(task2 -> Log.e("inapp_review: ", "onComplete"));

            } else Log.e("inapp_review: ", "else");
        });
    }

    public static void loadImage(Context context, ImageView iv, String url) {
        Glide.with(context).load(url).placeholder(R.drawable.loading1).into(iv);
    }

    /**
     * Does nothing unless RemoteConfig.activateLocker is exactly "1". Each step slot takes an
     * image URL from RemoteConfig; the value "0" hides that slot but keeps its space, because
     * INVISIBLE still takes up layout room.
     */
    public static void showLockedDialog(Context context) {
        if (!RemoteConfig.activateLocker.equals("1"))
            return;
        Dialog dialog = new Dialog(context, R.style.mydialog);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.locked_ui);

        LinearLayout l = dialog.findViewById(R.id.lockedbg);
        LockerHelper.setBackgroundFromUrl(l, RemoteConfig.lockedBg);

        if (!RemoteConfig.step1.equals("0")) {
            ImageView s1 = dialog.findViewById(R.id.step1);
            s1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runStep1Action(context);
                }
            });
            loadImage(context, s1, RemoteConfig.step1);
        } else {
            ImageView s1 = dialog.findViewById(R.id.step1);
            s1.setVisibility(View.INVISIBLE);
        }
        if (!RemoteConfig.step2.equals("0")) {
            ImageView s2 = dialog.findViewById(R.id.step2);
            s2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runStep2Action(context);
                }
            });
            loadImage(context, s2, RemoteConfig.step2);
        } else {
            ImageView s2 = dialog.findViewById(R.id.step2);
            s2.setVisibility(View.INVISIBLE);
        }
        if (!RemoteConfig.step3.equals("0")) {
            ImageView s3 = dialog.findViewById(R.id.step3);
            s3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runStep3Action(context);
                }
            });
            loadImage(context, s3, RemoteConfig.step3);
        } else {
            ImageView s3 = dialog.findViewById(R.id.step3);
            s3.setVisibility(View.INVISIBLE);
        }


        ImageView logo = dialog.findViewById(R.id.locked_logo);
        ImageView noThanks = dialog.findViewById(R.id.NO_THANKS);
        TextView lockedText = dialog.findViewById(R.id.lockedtxt);
        loadImage(context, logo, RemoteConfig.lockedLogo);
        lockedText.setText(RemoteConfig.lockedText);
        loadImage(context, noThanks, RemoteConfig.noThanks);
        noThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // Same elapsed-time rule as showAlviTec: with no stored stamp deftime is huge, so
                // only an offer completed within lockerDelaySeconds lets this button dismiss the
                // locker.
                String time = readPreference(context, "time", "locker_done");

                long endTime = Long.parseLong(time);
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                String   curDate = df.format(new Date());

                long currentTime = Long.parseLong(curDate);

                long deftime = endTime == 0 ? currentTime - endTime
                        : (df.parse(curDate, new ParsePosition(0)).getTime() - df.parse(time, new ParsePosition(0)).getTime()) / 1000;
                Log.e("deftime", String.valueOf(deftime));

                if (endTime == 0) {
                    Toast.makeText(context.getApplicationContext(), "Please Complete the Task Firstly", Toast.LENGTH_LONG).show();
                }
                // Example: with a delay of 300 and a completion 120 seconds ago, deftime is 120
                // and the dialog closes. At 400 seconds the toast shows and the dialog stays.
                if (deftime > RemoteConfig.lockerDelaySeconds) {
                    Log.e("onClick: ", "if");

                    Toast.makeText(context.getApplicationContext(), "Please Complete the Task Firstly", Toast.LENGTH_LONG).show();
                } else {
                    Log.e("onClick: ", "else");
                    dialog.dismiss();
                }

            }
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getAttributes().windowAnimations = R.style.mydialog;
        dialog.show();
    }

    /**
     * Picks the step's action by matching RemoteConfig.step1Type against fixed keywords,
     * case-sensitive. Any value that matches none of them is treated as a URI and opened with
     * openUrl.
     */
    private static void runStep1Action(Context context) {
        if (RemoteConfig.step1Type.equals("cpa")) {
            showAlviTec(context);
        } else if (RemoteConfig.step1Type.equals("apploving")) {
            AdManager.showAppLovinReward();
        } else if (RemoteConfig.step1Type.equals("admob")) {
            AdManager.showAdMobReward(context);
        } else if (RemoteConfig.step1Type.equals("unity")) {
            AdManager.showUnityReward(context);
        } else if (RemoteConfig.step1Type.equals("fb")) {
            AdManager.loadFbRewardedVideo(context);
        } else if (RemoteConfig.step1Type.equals("tapdaq")) {
            AdManager.showTapdaqReward(context);
        } else if (RemoteConfig.step1Type.equals("share")) {
            shareApp(context);
        } else {
            openUrl(context, RemoteConfig.step1Type);
        }

    }

    /**
     * Same dispatch as runStep1Action, driven by RemoteConfig.step2Type.
     */
    private static void runStep2Action(Context context) {
        if (RemoteConfig.step2Type.equals("cpa")) {
            showAlviTec(context);
        } else if (RemoteConfig.step2Type.equals("apploving")) {
            AdManager.showAppLovinReward();
        } else if (RemoteConfig.step2Type.equals("admob")) {
            AdManager.showAdMobReward(context);
        } else if (RemoteConfig.step2Type.equals("unity")) {
            AdManager.showUnityReward(context);
        } else if (RemoteConfig.step2Type.equals("fb")) {
            AdManager.loadFbRewardedVideo(context);
        } else if (RemoteConfig.step2Type.equals("tapdaq")) {
            AdManager.showTapdaqReward(context);
        } else if (RemoteConfig.step2Type.equals("share")) {
            shareApp(context);
        } else {
            openUrl(context, RemoteConfig.step2Type);
        }
    }

    /**
     * Same dispatch as runStep1Action, driven by RemoteConfig.step3Type.
     */
    private static void runStep3Action(Context context) {
        if (RemoteConfig.step3Type.equals("cpa")) {
            showAlviTec(context);
        } else if (RemoteConfig.step3Type.equals("apploving")) {
            AdManager.showAppLovinReward();
        } else if (RemoteConfig.step3Type.equals("admob")) {
            AdManager.showAdMobReward(context);
        } else if (RemoteConfig.step3Type.equals("unity")) {
            AdManager.showUnityReward(context);
        } else if (RemoteConfig.step3Type.equals("fb")) {
            AdManager.loadFbRewardedVideo(context);
        } else if (RemoteConfig.step3Type.equals("tapdaq")) {
            AdManager.showTapdaqReward(context);
        } else if (RemoteConfig.step3Type.equals("share")) {
            shareApp(context);
        } else {
            openUrl(context, RemoteConfig.step3Type);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context. No handler is caught
     * here, so a URI nothing can open throws ActivityNotFoundException to the caller.
     */
    public static void openUrl(Context context, String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    private static void openBrowsableUrl(Context context, String url) {
        // Adding CATEGORY_BROWSABLE and clearing the component and selector means only activities
        // that accept browsable links for this URI can be chosen. When none exists, the error is
        // logged and swallowed.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        i.setComponent(null);
        i.setSelector(null);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(i);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only for an http or https scheme in any letter case; a string with no scheme
     * yields null and returns false.
     */
    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return scheme != null
                && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"));
    }

    public static void savePreference(Context context, String key, String value, String file) {

        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * A rateType of "0" uses the in-app review flow. Any other value opens the store app's listing
     * for this package, and falls back to the web listing when no app handles market: links.
     */
    public static void openRatingPage(Context context) {
        if (RemoteConfig.rateType.equals("0")) {
            requestInAppReview(context);
            return;
        }
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * The View is touched only through v.post, on the UI thread. A failed download is logged and
     * leaves the current background in place.
     */
    public static void setBackgroundFromUrl(View v, String url) {
        // The download runs on its own thread, and the background is set on the UI thread.
        new Thread(() -> {
        try {
            // permitAll lets the download below run on this thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            URL newurl = new URL(url);

            HttpURLConnection connection = (HttpURLConnection) newurl.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream in = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            connection.disconnect();
            BitmapDrawable background = new BitmapDrawable(bitmap);
            v.post(() -> v.setBackgroundDrawable(background));


        } catch (IOException e) {
            e.printStackTrace();
        }
        }).start();
    }

    /**
     * Shares a plain-text store link for the current package through a chooser with no title.
     */
    public static void shareApp(Context context) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT,
                "download our amazing app :" + "\n" + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        sharingIntent.setType("text/plain");

        Intent i = Intent.createChooser(sharingIntent, null);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }



    /**
     * With showBanner2 set to "1" the alternate banner is shown. Otherwise the banner container is
     * hidden, which needs the context to be an Activity whose layout holds banner_container2.
     */
    public static void showBannerAd(Context context) {
        if (RemoteConfig.showBanner2.equals("1")) {

            AdManager.showBannerAlt(context);

        } else {
            LinearLayout container = ((Activity) context).findViewById(R.id.banner_container2);
            container.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Lower-cases both sides and returns on the first keyword found as a substring of the title.
     * An empty list returns false, and an empty keyword matches any title.
     */
    public static boolean containsAnyKeyword(String title,
                                             ArrayList<String> keywords) {
        for (int i = 0; i < keywords.size(); i++) {
            if (title.toLowerCase().contains(keywords.get(i).toLowerCase())) {
                Log.e("loadDataRecent: ", "if//" + title + "//" + keywords.get(i).toLowerCase());
                return true;
            }
        }
        Log.e("loadDataRecent: ", "else//" + title + "//");
        return false;
    }


}
