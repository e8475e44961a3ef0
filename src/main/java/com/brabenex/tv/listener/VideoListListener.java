/*
 * Callbacks for a channel list load, reporting status, message and channels.
 */
package com.brabenex.tv.listener;

import com.brabenex.tv.model.Video;

import java.util.ArrayList;

public interface VideoListListener {
    void onStart();
    void onEnd(String success, String status, String message, ArrayList<Video> videos);
}
