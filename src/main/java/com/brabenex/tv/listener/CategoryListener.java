/*
 * Callbacks for a category load: a start notice, then success text and categories.
 */
package com.brabenex.tv.listener;

import com.brabenex.tv.model.ChannelInfo;

import java.util.ArrayList;

public interface CategoryListener {
    void onStart();
    void onEnd(String success, ArrayList<ChannelInfo> categories);
}
