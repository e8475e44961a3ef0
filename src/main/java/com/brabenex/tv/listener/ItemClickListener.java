/*
 * Receives a tapped item's position and a type string.
 */
package com.brabenex.tv.listener;

public interface ItemClickListener {
    void onItemClick(int position, String type);
}
