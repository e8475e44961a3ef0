/*
 * Checks the home screen: its horizontal rows, the banner pager, the players its items open and
 * the side menu, all past the licence step. The names helper lays a row out far larger than its
 * content so every item gets a child view, then reads the texts in child order. The last test runs
 * the launcher first, because the About screen shows the app details that the launcher stores in
 * ApiConfig.
 */
package com.brabenex.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvitec.tv.Host;
import com.alvitec.tv.R;
import com.alvitec.tv.YoutubeActivity;
import com.brabenex.tv.Activity.AboutActivity;
import com.brabenex.tv.Activity.All_Activity;
import com.brabenex.tv.Activity.Banner_Activity;
import com.brabenex.tv.Activity.CategoryActivity;
import com.brabenex.tv.Activity.Favourite_Activity;
import com.brabenex.tv.Activity.MainActivity;
import com.brabenex.tv.Activity.Webview_Activity;
import com.brabenex.tv.config.ApiConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public Host host = new Host();

    /**
     * A 4000x1000 exact layout is large enough for all items of these short lists to be laid out;
     * children without R.id.text, such as ads, are skipped, so the result is channel titles in
     * on-screen order.
     */
    static List<String> names(View row) {
        row.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 4000, 1000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < ((RecyclerView) row).getChildCount(); i++) {
            TextView name = ((RecyclerView) row).getChildAt(i).findViewById(R.id.text);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void homeShowsTheRowsAndOpensBannersAndPlayers() {
        Host.behindLicence();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView latest = home.findViewById(R.id.latest);
        // The rows fill once the data arrives, so the test waits until latest has an adapter.
        Host.waitFor(() -> latest.getAdapter() != null);

        // newest and most viewed first; the banned "Casino Royale TV" is left out
        assertEquals(Arrays.asList("Boxing TV", "Science News", "Golf Channel", "Politics Today"), names(latest));
        // The most-viewed row also comes highest first.
        assertEquals(Arrays.asList("Football Live", "Sports Arena", "World News", "Cartoon Time"), names(home.findViewById(R.id.most_view)));

        ViewPager pager = home.findViewById(R.id.home_banner);
        // The pager needs a layout before findViewWithTag can find its first page.
        pager.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 800, 400);
        View page = pager.findViewWithTag("ENCHANTED_VIEWPAGER_POSITION0");
        assertEquals("Top News", ((TextView) page.findViewById(R.id.tv_home_banner)).getText().toString());
        page.findViewById(R.id.iv_home_banner).performClick();
        Intent banner = shadowOf(home).getNextStartedActivity();
        assertEquals(Banner_Activity.class.getName(), banner.getComponent().getClassName());
        // The banner's "pos" extra is an index into ApiConfig.categories, whose first channel is
        // "News One".
        assertEquals("News One", ApiConfig.categories.get(banner.getIntExtra("pos", -1)).getChannels().get(0).getTitle());
        // the banned one is left out of the banners' channels too
        List<String> weekend = new ArrayList<>();
        // Category 1 is the second banner; its list holds just two channels.
        ApiConfig.categories.get(1).getChannels().forEach(channel -> weekend.add(channel.getTitle()));
        assertEquals(Arrays.asList("Sports Arena", "Action Movies"), weekend);

        // clek is the clickable area of a row item; the first child, "Boxing TV", opens
        // Webview_Activity and its pos indexes ApiConfig.videoList.
        latest.getChildAt(0).findViewById(R.id.clek).performClick();
        Intent player = shadowOf(home).getNextStartedActivity();
        assertEquals(Webview_Activity.class.getName(), player.getComponent().getClassName());
        assertEquals("Boxing TV", ApiConfig.videoList.get(player.getIntExtra("pos", -1)).getTitle());
        // The third child, "Golf Channel", opens YoutubeActivity instead.
        latest.getChildAt(2).findViewById(R.id.clek).performClick();
        assertEquals(YoutubeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuOpensEachScreen() {
        Host.behindLicence();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Array order matches menu indices 0 to 3; clickMenuItem returns true when the item was
        // handled.
        Class<?>[] screens = {CategoryActivity.class, All_Activity.class, Favourite_Activity.class, AboutActivity.class};
        for (int i = 0; i < screens.length; i++) {
            assertTrue(shadowOf(home).clickMenuItem(i));
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aboutShowsTheAppDetailsTheLauncherLoaded() {
        // The chained assignment empties both fields, so the wait below only passes once the
        // launcher has stored the details again.
        ApiConfig.appCompany = ApiConfig.appContact = "";
        com.alvitec.tv.SplashActivity launcher = Robolectric.buildActivity(com.alvitec.tv.SplashActivity.class).setup().get();
        Host.waitFor(() -> !ApiConfig.appContact.isEmpty());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Stub TV Ltd", ((TextView) about.findViewById(R.id.company)).getText().toString());
        // Email, website and contact are compared with whatever the launcher stored, not with
        // fixed strings.
        assertEquals(ApiConfig.appEmail, ((TextView) about.findViewById(R.id.email)).getText().toString());
        assertEquals(ApiConfig.appWebsite, ((TextView) about.findViewById(R.id.website)).getText().toString());
        assertEquals(ApiConfig.appContact, ((TextView) about.findViewById(R.id.contact)).getText().toString());
    }
}
