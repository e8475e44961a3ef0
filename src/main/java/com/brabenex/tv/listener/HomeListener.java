/*
 * Callbacks for the home load. onHomeLoaded delivers the banners and both channel lists in one
 * call.
 */
package com.brabenex.tv.listener;

import com.brabenex.tv.model.BannerItem;
import com.brabenex.tv.model.Video;

import java.util.ArrayList;

public interface HomeListener {
    void onStart();
    void onHomeLoaded(String success, ArrayList<BannerItem> banners, ArrayList<Video> latest, ArrayList<Video> mostViewed);
}
