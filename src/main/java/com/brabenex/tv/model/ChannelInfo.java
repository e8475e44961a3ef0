/*
 * Holds a channel's url, name, id and image, set once through the constructor in that argument
 * order and never changed afterwards.
 */
package com.brabenex.tv.model;

public class ChannelInfo {
    private String url;
    private String name;
    private String id;
    private String image;

    public ChannelInfo(String url, String name,String id,String image) {
        this.url = url;
        this.name = name;
        this.id = id;
        this.image = image;
    }
    public String getUrl() {
        return this.url;
    }

    public String getName() {
        return this.name;
    }
    public String getId() {
        return this.id;
    }

}
