/*
 * Read-only, serializable record of one channel, filled by its constructor. Several getters are
 * aliases for the same field: getName and getTitle return name, getImage and getThumbnail return
 * image, and getVideoType and getType return videoType. Either name gives the same value. The id
 * and view count are kept as strings, not numbers.
 */
package com.brabenex.tv.model;

import java.io.Serializable;

/**
 * One channel: id, name, stream or page address, image, player type and view count.
 */
public class Video implements Serializable {
    private String tid;
    private String name;
    private String url;
    private String image;
    private String videoType;
    private String totalViews;

    public Video(String tid, String name, String url, String image, String videoType, String totalViews) {
        this.tid = tid;
        this.name = name;
        this.url = url;
        this.image = image;
        this.videoType = videoType;
        this.totalViews = totalViews;
    }

    public String getTid() {
        return tid;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getThumbnail() {
        return image;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getType() {
        return videoType;
    }

    public String getTotalViews() {
        return totalViews;
    }
}
