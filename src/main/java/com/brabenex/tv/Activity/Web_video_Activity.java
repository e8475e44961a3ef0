package com.brabenex.tv.Activity;

import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import com.alvitec.tv.R;

/**
 * Player for "Online" channels: plays the stream in the platform's VideoView.
 */
public class Web_video_Activity extends Webview_Activity {
    @Override
    protected void play() {
        VideoView videoView = findViewById(R.id.video);
        videoView.setVisibility(View.VISIBLE);
        videoView.setVideoURI(Uri.parse(video.getUrl()));
        videoView.start();
    }
}
