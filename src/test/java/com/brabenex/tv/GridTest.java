/*
 * Drives the channel grids the way a user would, each reached from the home screen. The helpers
 * build home, follow the last started intent, lay the grid out at a fixed size, read cells by
 * binding view holders directly, scroll to the footer to load further pages and tap cells to open
 * a player. Several of them call grid again after each step, because RecyclerView only creates or
 * moves child views during a measure and layout pass. The static flags and selections in
 * RemoteConfig and ApiConfig are reset before each test because they outlive a single test.
 */
package com.brabenex.tv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvitec.tv.Host;
import com.alvitec.tv.R;
import com.alvitec.tv.RemoteConfig;
import com.alvitec.tv.YoutubeActivity;
import com.brabenex.tv.Activity.All_Activity;
import com.brabenex.tv.Activity.Banner_Activity;
import com.brabenex.tv.Activity.CategoryActivity;
import com.brabenex.tv.Activity.Category_tv_Activity;
import com.brabenex.tv.Activity.MainActivity;
import com.brabenex.tv.Activity.Web_video_Activity;
import com.brabenex.tv.Activity.Webview_Activity;
import com.brabenex.tv.adapter.TvAdAdapter;
import com.brabenex.tv.config.ApiConfig;
import com.brabenex.tv.model.Video;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The channel grids, each reached from the home screen behind the licence check. */
@RunWith(RobolectricTestRunner.class)
public class GridTest {
    @Rule
    public Host host = new Host();

    /**
     * A null marks an ad cell, one without R.id.text; here the ads sit at positions 3, 7 and 11,
     * after every third channel.
     */
    static final List<String> NEWS_PAGE_1 = Arrays.asList("News One", "News 24", "World News", null, "City News",
            "Business News", "Weather Now", null, "Morning News", "Evening News", "Tech News", null, "Local News");

    @Before
    public void settings() {
        // These fields are static and would otherwise carry over from the previous test; the
        // youFlag 0 default keeps the unlock off.
        RemoteConfig.youFlag = 0;
        ApiConfig.selectedPosition = 0;
        ApiConfig.selectedIndex = 0;
    }

    static MainActivity home() {
        // behindLicence runs first so home is built with the state the launcher screens would have
        // left.
        Host.behindLicence();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the activity that the given one started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so a second call returns the
        // next one or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Menu indices used here are 0 for the categories and 1 for all channels.
     */
    static <T extends Activity> T fromMenu(int item, Class<T> type) {
        MainActivity home = home();
        shadowOf(home).clickMenuItem(item);
        return next(home, type);
    }

    /** The grid laid out again at 320x400 after its data changed. */
    static RecyclerView grid(Activity screen) {
        // A fixed 320x400 exact measure and layout makes the grid create child views for what
        // fits, so findViewHolderForAdapterPosition only finds laid-out cells after this.
        RecyclerView grid = screen.findViewById(R.id.tv);
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 320, 400);
        return grid;
    }

    /** Waits for the grid to hold n cells besides the footer, then gives each cell's text (null: ad). */
    static List<String> cells(Activity screen, int n) {
        RecyclerView grid = screen.findViewById(R.id.tv);
        // The adapter counts the footer as an item, so n=5 waits for a count of 6.
        Host.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == n + 1);
        RecyclerView.Adapter adapter = grid.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int p = 0; p < n; p++) {
            // Holders are created and bound straight from the adapter rather than through layout,
            // so cells below the visible area are read too; the view type decides whether the cell
            // has a text view.
            RecyclerView.ViewHolder cell = adapter.createViewHolder(grid, adapter.getItemViewType(p));
            adapter.bindViewHolder(cell, p);
            TextView text = cell.itemView.findViewById(R.id.text);
            texts.add(text == null ? null : text.getText().toString());
        }
        return texts;
    }

    /** Scrolls the grid to its end as a user does; gives the visibility of the footer's bar. */
    static int scrollToEnd(Activity screen) {
        RecyclerView grid = grid(screen);
        // 100000 px is far past any content here, so the grid stops at its end and lays out the
        // footer, the last adapter position.
        grid.scrollBy(0, 100000);
        int footer = grid.getAdapter().getItemCount() - 1;
        // Throws NullPointerException if the footer was not laid out by the scroll.
        return grid.findViewHolderForAdapterPosition(footer).itemView.findViewById(R.id.progressBar).getVisibility();
    }

    static void scrollToEndUntilBarHides(Activity screen) {
        // Each loaded page grows the grid and pushes the footer down, so the scroll is repeated
        // until a pass finds the footer's bar GONE.
        Host.waitFor(() -> scrollToEnd(screen) == View.GONE);
    }

    /** Taps the cell at pos; checks the player started, its "pos" and the list handed over. */
    static void tap(Activity screen, int pos, Class<?> player, String title, int listSize) {
        RecyclerView grid = grid(screen);
        // scrollToPosition only requests the move; calling grid again runs the layout that brings
        // pos on screen before its holder is looked up.
        grid.scrollToPosition(pos);
        grid(screen).findViewHolderForAdapterPosition(pos).itemView.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(player.getName(), intent.getComponent().getClassName());
        assertEquals(pos, intent.getIntExtra("pos", -1));
        // The size check shows the whole list was handed over; pos indexes that list directly, so
        // the title at pos must match the tapped cell.
        assertEquals(listSize, ApiConfig.videoList.size());
        assertEquals(title, ApiConfig.videoList.get(pos).getTitle());
    }

    /** Past item 6 the fab shows; a tap scrolls back to the top. */
    static void fabToTop(Activity screen) {
        View fab = screen.findViewById(R.id.fab);
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        // Twenty rounds of layout with 100 ms of idling, 2 seconds in all, let the smooth scroll
        // advance frame by frame; one layout alone would not finish it.
        for (int i = 0; i < 20; i++) {
            grid(screen);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(0, ((GridLayoutManager) grid(screen).getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void categoriesEndAfterAnEmptyPageAndATapOpensTheCategory() {
        CategoryActivity screen = fromMenu(0, CategoryActivity.class);
        // Five categories plus the footer make a count of 6.
        assertEquals(Arrays.asList("News", "Sports", "Movies", "Music", "Kids"), cells(screen, 5));
        grid(screen);
        // the user looks at the first page a moment before scrolling
        long until = System.currentTimeMillis() + 500;
        Host.waitFor(() -> System.currentTimeMillis() > until);
        scrollToEndUntilBarHides(screen);
        // Still 6 after the bar hides, so the second page added no categories.
        assertEquals(6, grid(screen).getAdapter().getItemCount());

        grid(screen).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Category_tv_Activity.class.getName(), intent.getComponent().getClassName());
        // The first category sends its name and its id "1" as extras.
        assertEquals("News", intent.getStringExtra("name"));
        assertEquals("1", intent.getStringExtra("cid"));
    }

    @Test
    public void categoryChannelsPageWithAdRowsAndTapsOpenEachPlayer() {
        CategoryActivity categories = fromMenu(0, CategoryActivity.class);
        cells(categories, 5);
        grid(categories).findViewHolderForAdapterPosition(0).itemView.performClick();
        Category_tv_Activity screen = next(categories, Category_tv_Activity.class);
        // 13 cells: ten channels with an ad after each third one.
        assertEquals(NEWS_PAGE_1, cells(screen, 13));

        // Reaching the end loads page 2, which adds two channels after the footer's predecessor.
        scrollToEnd(screen);
        List<String> both = new ArrayList<>(NEWS_PAGE_1);
        both.addAll(Arrays.asList("Politics Today", "Science News"));
        assertEquals(both, cells(screen, 15));
        scrollToEndUntilBarHides(screen);
        GridLayoutManager layout = (GridLayoutManager) grid(screen).getLayoutManager();
        // Ad cells span 2 and channel cells span 1; of the checked positions 3, 7 and 11 are ads
        // and 0, 4, 12, 13 and 14 are channels.
        for (int p : new int[]{0, 3, 4, 7, 11, 12, 13, 14}) {
            assertEquals("span of " + p, both.get(p) == null ? 2 : 1, layout.getSpanSizeLookup().getSpanSize(p));
        }
        fabToTop(screen);

        // Each channel's type picks its player: position 0 opens YoutubeActivity, 1
        // Web_video_Activity, 4 Webview_Activity. The list size of 15 counts the ad slots too,
        // which is why position 4 is "City News" in both the grid and videoList.
        tap(screen, 0, YoutubeActivity.class, "News One", 15);
        tap(screen, 1, Web_video_Activity.class, "News 24", 15);
        tap(screen, 4, Webview_Activity.class, "City News", 15);
    }

    @Test
    public void allChannelsPageToTheEndWithTheBannedOneHidden() {
        All_Activity screen = fromMenu(1, All_Activity.class);
        // This grid has no ad cells, so a page of ten fills positions 0 to 9.
        List<String> page1 = cells(screen, 10);
        assertEquals(Arrays.asList("News One", "Sports Arena", "News 24", "Movie Classics", "World News",
                "Football Live", "City News", "Music Hits", "Business News", "Tennis Channel"), page1);

        scrollToEnd(screen);
        // back and to the end again while page 2 loads: still one request
        grid(screen).scrollBy(0, -300);
        grid(screen).scrollBy(0, 300);
        // Waiting for exactly 20 shows page 2 came once; a second request for it would add ten
        // more and the count would not match.
        List<String> page2 = cells(screen, 20).subList(10, 20);
        assertEquals(Arrays.asList("Weather Now", "Cartoon Time", "Morning News", "Basketball TV", "Evening News",
                "Action Movies", "Tech News", "Racing TV", "Local News", "Jazz Music TV"), page2);
        scrollToEnd(screen);
        // The third page holds only four channels, 24 in all.
        assertEquals(Arrays.asList("Politics Today", "Golf Channel", "Science News", "Boxing TV"),
                cells(screen, 24).subList(20, 24));
        scrollToEndUntilBarHides(screen);
        // 24 channels plus the footer.
        assertEquals(25, grid(screen).getAdapter().getItemCount());
        fabToTop(screen);

        tap(screen, 21, YoutubeActivity.class, "Golf Channel", 24);
    }

    @Test
    public void bannerShowsItsChannelsWithoutARequest() {
        MainActivity home = home();
        ViewPager banners = home.findViewById(R.id.home_banner);
        // The adapter is set later, so the test waits for it, then idles the main looper so the
        // first page exists for the tag lookup.
        Host.waitFor(() -> banners.getAdapter() != null);
        ShadowLooper.idleMainLooper();
        banners.findViewWithTag("ENCHANTED_VIEWPAGER_POSITION0").findViewById(R.id.iv_home_banner).performClick();
        Banner_Activity screen = next(home, Banner_Activity.class);

        // Three channels plus the footer right away, before any scrolling.
        assertEquals(3, grid(screen).getAdapter().getItemCount() - 1);
        assertEquals(Arrays.asList("News One", "News 24", "City News"), cells(screen, 3));
        // The footer bar is already GONE because there is nothing more to load.
        assertEquals(View.GONE, scrollToEnd(screen));
        tap(screen, 0, YoutubeActivity.class, "News One", 3);
        tap(screen, 1, Web_video_Activity.class, "News 24", 3);
        tap(screen, 2, Webview_Activity.class, "City News", 3);
    }

    @Test
    public void eachGridHidesItsOwnFooterBar() {
        CategoryActivity categories = fromMenu(0, CategoryActivity.class);
        cells(categories, 5);
        // A second CategoryActivity on the same data, each with its own grid and footer.
        CategoryActivity again = fromMenu(0, CategoryActivity.class);
        cells(again, 5);
        // both reach their ends before either's empty page 2 arrives
        scrollToEnd(categories);
        scrollToEnd(again);
        // Only the first screen is polled, so its bar has to hide even though the other grid is
        // waiting on the same kind of page.
        scrollToEndUntilBarHides(categories);
    }

    @Test
    public void aChannelPastPosition1000StillGetsItsCard() {
        ArrayList<Video> channels = new ArrayList<>();
        // 1001 channels at positions 0 to 1000; position 3 is then set to null so that the adapter
        // treats it as an ad.
        for (int i = 0; i <= 1000; i++) {
            channels.add(new Video(String.valueOf(i), "Channel " + i, "https://tv.example/" + i, "ch.png", "Webview", "1"));
        }
        channels.set(3, null);
        All_Activity screen = fromMenu(1, All_Activity.class);
        TvAdAdapter adapter = new TvAdAdapter(screen, channels, (item, position) -> { });
        RecyclerView grid = grid(screen);
        RecyclerView.ViewHolder ad = adapter.createViewHolder(grid, adapter.getItemViewType(3));
        // The null entry gets the ad layout, which has no R.id.text.
        assertEquals(null, ad.itemView.findViewById(R.id.text));
        RecyclerView.ViewHolder card = adapter.createViewHolder(grid, adapter.getItemViewType(1000));
        adapter.bindViewHolder(card, 1000);
        // Position 1000 still gets the channel card and its title.
        assertEquals("Channel 1000", ((TextView) card.itemView.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void theStoredUnlockShowsBannedCategoriesAndChannels() {
        // With youFlag 1 the unlock is on, so the sixth category and its channel show.
        RemoteConfig.youFlag = 1;
        CategoryActivity categories = fromMenu(0, CategoryActivity.class);
        assertEquals("Casino Live", cells(categories, 6).get(5));
        grid(categories).findViewHolderForAdapterPosition(5).itemView.performClick();
        Category_tv_Activity screen = next(categories, Category_tv_Activity.class);
        assertEquals(Arrays.asList("Casino Royale TV"), cells(screen, 1));
    }
}
