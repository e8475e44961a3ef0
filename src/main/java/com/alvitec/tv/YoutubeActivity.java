package com.alvitec.tv;

import com.brabenex.tv.Activity.Webview_Activity;

/**
 * Player for "youtube" channels: the video's page in the shared WebView player.
 */
public class YoutubeActivity extends Webview_Activity {
}
