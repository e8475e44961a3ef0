/*
 * Robolectric tests that feed request bodies to the app's VideoListLoader and check what its
 * listener reports. The load helper records one header line of success, status and message, then
 * each video title. One test pages through the cat_tv listing until a page comes back empty; the
 * other expects a badly signed body to be refused.
 */
package com.brabenex.tv;

import static org.junit.Assert.assertEquals;

import com.alvitec.tv.Host;
import com.brabenex.tv.Activity.MainActivity;
import com.brabenex.tv.api.ApiClient;
import com.brabenex.tv.config.RequestSigner;
import com.brabenex.tv.listener.VideoListListener;
import com.brabenex.tv.loader.VideoListLoader;
import com.brabenex.tv.model.Video;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    @Rule
    public Host host = new Host();

    /** Runs the app's loader on the body and returns success, status, message and the names. */
    static List<String> load(RequestBody body) {
        // Filled by onEnd; the first entry is always the header, so an empty list means onEnd has
        // not run yet.
        List<String> result = new ArrayList<>();
        new VideoListLoader(new VideoListListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(String success, String status, String message, ArrayList<Video> videos) {
                result.add(success + " " + status + " " + message);
                for (Video video : videos) {
                    result.add(video.getTitle());
                }
            }
        }, body).execute();
        // Returns only after onEnd has added at least the header line.
        Host.waitFor(() -> !result.isEmpty());
        return result;
    }

    @Test
    public void categoryChannelsComePageByPageThenAnEmptyPage() {
        MainActivity.accessState = RuntimeEnvironment.getApplication();
        ApiClient client = new ApiClient(RuntimeEnvironment.getApplication());
        List<String> first = load(client.buildRequest("cat_tv", 1, "", "", "", "", "1", "", "", "", "", "", "", "", "", "", "", null));
        // Ten titles plus the header line.
        assertEquals(11, first.size());
        assertEquals("News One", first.get(1));
        assertEquals("Local News", first.get(10));
        assertEquals(List.of("1 0 ", "Politics Today", "Science News"),
                load(client.buildRequest("cat_tv", 2, "", "", "", "", "1", "", "", "", "", "", "", "", "", "", "", null)));
        // A page past the end gives only the header, and the empty message leaves the trailing
        // space in "1 0 ".
        assertEquals(List.of("1 0 "),
                load(client.buildRequest("cat_tv", 3, "", "", "", "", "1", "", "", "", "", "", "", "", "", "", "", null)));
    }

    @Test
    public void aWrongSignIsRefused() {
        MainActivity.accessState = RuntimeEnvironment.getApplication();
        // The sign is md5 of "OTHER_KEY" followed by the salt "7"; the JSON is base64-encoded and
        // sent as the form field data.
        String json = "{\"salt\":\"7\",\"sign\":\"" + RequestSigner.md5("OTHER_KEY7") + "\",\"method_name\":\"all\",\"page\":\"1\"}";
        RequestBody forged = new FormBody.Builder().add("data", RequestSigner.base64Encode(json)).build();
        assertEquals(List.of("1 0 Invalid sign"), load(forged));
    }
}
