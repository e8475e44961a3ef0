/*
 * Checks the three player screens and what they record. Before each test the licence step is
 * passed and ApiConfig.videoList is replaced by three channels, one per player type, so the "pos"
 * extra that open passes is an index into that list. The tests then check each player's address,
 * the recents list the players fill as they open, and the favourite button whose state the
 * Favourites screen and ChannelDatabase share.
 */
package com.brabenex.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvitec.tv.Host;
import com.alvitec.tv.R;
import com.alvitec.tv.YoutubeActivity;
import com.brabenex.tv.Activity.Favourite_Activity;
import com.brabenex.tv.Activity.MainActivity;
import com.brabenex.tv.Activity.Web_video_Activity;
import com.brabenex.tv.Activity.Webview_Activity;
import com.brabenex.tv.config.ApiConfig;
import com.brabenex.tv.database.ChannelDatabase;
import com.brabenex.tv.model.Video;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    @Rule
    public Host host = new Host();

    @Before
    public void channels() {
        Host.behindLicence();
        // Cleared first because videoList is static; positions 0, 1 and 2 then mean the youtube,
        // Online and Webview channels.
        ApiConfig.videoList.clear();
        ApiConfig.videoList.add(new Video("1", "News One", "https://www.youtube.com/watch?v=n1", "ch1.png", "youtube", "5"));
        ApiConfig.videoList.add(new Video("2", "Sports Arena", "http://127.0.0.1:1/live/ch2.m3u8", "ch2.png", "Online", "8"));
        ApiConfig.videoList.add(new Video("4", "Movie Classics", "https://tv.example/ch4", "ch4.png", "Webview", "2"));
    }

    static <T extends Activity> T open(Class<T> player, int pos) {
        // The player reads its channel from "pos" and videoList, so pos must be below videoList's
        // size.
        return Robolectric.buildActivity(player, new Intent().putExtra("pos", pos)).setup().get();
    }

    @Test
    public void eachTypeOpensItsPlayerOnTheChannelsAddress() {
        YoutubeActivity youtube = open(YoutubeActivity.class, 0);
        assertEquals("News One", youtube.getTitle().toString());
        // The WebView shadow records the last URL loaded, which is the channel's address
        // unchanged.
        assertEquals("https://www.youtube.com/watch?v=n1", shadowOf((WebView) youtube.findViewById(R.id.web)).getLastLoadedUrl());

        Web_video_Activity stream = open(Web_video_Activity.class, 1);
        ShadowVideoView video = shadowOf((VideoView) stream.findViewById(R.id.video));
        assertEquals("http://127.0.0.1:1/live/ch2.m3u8", video.getVideoURIString());
        // START means start() was called on the VideoView after the URI was set.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        Webview_Activity page = open(Webview_Activity.class, 2);
        assertEquals("Movie Classics", page.getTitle().toString());
        assertEquals("https://tv.example/ch4", shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void playersRecordRecentsNewestFirstWithARepeatOnTopAndACap() {
        open(YoutubeActivity.class, 0);
        open(Web_video_Activity.class, 1);
        open(Webview_Activity.class, 2);
        // Four opens of three channels, "News One" twice; the recents row keeps one entry per
        // channel, newest first, with the repeat moved to the top.
        open(YoutubeActivity.class, 0);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Arrays.asList("News One", "Movie Classics", "Sports Arena"), HomeTest.names(home.findViewById(R.id.recent)));

        // Thirty more channels, each appended and opened at once, so its pos is the last index,
        // size minus one.
        for (int i = 10; i < 40; i++) {
            ApiConfig.videoList.add(new Video("" + i, "Channel " + i, "https://tv.example/" + i, "", "Webview", "0"));
            open(Webview_Activity.class, ApiConfig.videoList.size() - 1);
        }
        // 33 distinct channels were opened but 21 are kept, with the newest, "Channel 39", first.
        assertEquals(21, new ChannelDatabase(RuntimeEnvironment.getApplication()).getRecentChannels(null).size());
        assertEquals("Channel 39", new ChannelDatabase(RuntimeEnvironment.getApplication()).getRecentChannels(null).get(0).getTitle());
    }

    @Test
    public void favouriteControlAddsAndRemovesTheChannelShownInFavourites() {
        Web_video_Activity player = open(Web_video_Activity.class, 1);
        Button fav = player.findViewById(R.id.fav);
        // Before the first click the button offers to add.
        assertEquals(player.getString(R.string.fav_add), fav.getText().toString());
        fav.performClick();
        assertEquals(player.getString(R.string.fav_remove), fav.getText().toString());

        Favourite_Activity favourites = Robolectric.buildActivity(Favourite_Activity.class).setup().get();
        RecyclerView grid = favourites.findViewById(R.id.tv);
        // The Favourites grid lists only the channel just added.
        assertEquals(Arrays.asList("Sports Arena"), HomeTest.names(grid));
        grid.getChildAt(0).findViewById(R.id.clek).performClick();
        Intent opened = shadowOf(favourites).getNextStartedActivity();
        assertEquals(Web_video_Activity.class.getName(), opened.getComponent().getClassName());
        // "2" is Sports Arena's first constructor argument, so the favourite opens the same
        // channel through videoList.
        assertEquals("2", ApiConfig.videoList.get(opened.getIntExtra("pos", -1)).getTid());

        // A second click on the same player removes the favourite, leaving ChannelDatabase with no
        // channels.
        fav.performClick();
        assertEquals(player.getString(R.string.fav_add), fav.getText().toString());
        assertTrue(new ChannelDatabase(player).getChannels().isEmpty());
    }
}
