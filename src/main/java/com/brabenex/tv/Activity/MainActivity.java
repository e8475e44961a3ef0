/*
 * Builds the home screen. It chooses a theme before inflating, sets up a banner pager and three
 * sideways rows, then starts an asynchronous home load that fills the banners, latest and most
 * viewed rows when its callback fires. The recent row comes from the local channel database
 * instead and is refilled on every resume. After starting the load, onCreate asks LockerHelper for
 * the banned and locker dialogs and AdManager for banner, native and interstitial ads. The options
 * menu maps item ids straight onto a screen array.
 */
package com.brabenex.tv.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvitec.tv.AdManager;
import com.alvitec.tv.LockerHelper;
import com.alvitec.tv.R;
import com.brabenex.tv.adapter.BannerPagerAdapter;
import com.brabenex.tv.adapter.HomeCardAdapter;
import com.brabenex.tv.api.ApiClient;
import com.brabenex.tv.config.ApiConfig;
import com.brabenex.tv.database.ChannelDatabase;
import com.brabenex.tv.listener.HomeListener;
import com.brabenex.tv.loader.HomeDataLoader;
import com.brabenex.tv.model.BannerItem;
import com.brabenex.tv.model.Video;

import java.util.ArrayList;

/**
 * Home screen: banners, latest, most viewed and recent channels, and the menu to the other screens.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Read by the loaders and ChannelDatabase for the stored unlock.
     */
    public static Context accessState;

    ViewPager bannerPager;
    RecyclerView latestView, mostView, recentView;
    ApiClient apiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView, or the inflated views
        // would use the theme from the manifest.
        if (ApiConfig.isLoading) {
            setTheme(R.style.AppTheme2);
        } else {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A static reference to this activity, reached by other classes. Each new home screen
        // replaces it, and it keeps the activity reachable while set.
        accessState = this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        bannerPager = findViewById(R.id.home_banner);
        latestView = findViewById(R.id.latest);
        mostView = findViewById(R.id.most_view);
        recentView = findViewById(R.id.recent);
        // All three rows scroll sideways, one card after another.
        for (RecyclerView row : new RecyclerView[]{latestView, mostView, recentView}) {
            row.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        }

        apiClient = new ApiClient(this);
        // Requests "get_home" page 1. onHomeLoaded ignores its success argument, so whatever lists
        // the loader hands over are shown.
        new HomeDataLoader(new HomeListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onHomeLoaded(String success, ArrayList<BannerItem> banners, ArrayList<Video> latest, ArrayList<Video> mostViewed) {
                bannerPager.setAdapter(new BannerPagerAdapter(MainActivity.this, banners));
                latestView.setAdapter(new HomeCardAdapter(latest, MainActivity.this));
                mostView.setAdapter(new HomeCardAdapter(mostViewed, MainActivity.this));
            }
        }, apiClient.buildRequest("get_home", 1, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();

        // Dialogs are asked for before the ads. In the locker tests, the banned one appears with
        // retryCount 1, and the locker one with activateLocker "1".
        LockerHelper.showBannedDialog(this);
        LockerHelper.showLockedDialog(this);

        // Each call moves its own static rotation index in AdManager, so every screen that makes
        // these calls advances the next network shown.
        AdManager.showBanner(this);
        AdManager.showNativeAd(this);
        AdManager.showNextAd(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refilled on every return, so a channel just played shows first.
        recentView.setAdapter(new HomeCardAdapter(new ChannelDatabase(this).getRecentChannels(null), this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids double as indexes into the screens array in onOptionsItemSelected. Ids 0 to 3
        // must stay in the same order as that array.
        menu.add(0, 0, 0, "Categories");
        menu.add(0, 1, 1, "All TV");
        menu.add(0, 2, 2, "Favourite");
        menu.add(0, 3, 3, "About");
        menu.add(0, 4, 4, "Rate");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class<?>[] screens = {CategoryActivity.class, All_Activity.class, Favourite_Activity.class, AboutActivity.class};
        // Ids below the array length open a screen; everything else goes to the rating page. For
        // example, Favourite has id 2 and screens[2] is Favourite_Activity, while Rate has id 4,
        // which is not below 4, so LockerHelper handles it.
        if (item.getItemId() < screens.length) {
            startActivity(new Intent(this, screens[item.getItemId()]));
        } else {
            LockerHelper.openRatingPage(this);
        }
        return true;
    }
}
