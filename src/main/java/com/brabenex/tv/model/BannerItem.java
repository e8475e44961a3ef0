/*
 * Serializable holder of one banner, set only through the constructor, with no setters. The id has
 * no getter, so only title, image, description, total and the channel list can be read back. total
 * is kept as text, and getChannels returns the stored list itself, so changes to it show up in
 * this item.
 */
package com.brabenex.tv.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A home banner and the channels it opens.
 */
public class BannerItem implements Serializable {
    private String id;
    private String title;
    private String image;
    private String description;
    private String total;
    private ArrayList<Video> channels;

    public BannerItem(String id, String title, String image, String description, String total, ArrayList<Video> channels) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.description = description;
        this.total = total;
        this.channels = channels;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getTotal() {
        return total;
    }

    public ArrayList<Video> getChannels() {
        return channels;
    }
}
