package com.valvinor.model;

/**
 * The thumbnail URL of one wallpaper in a grid.
 */
public class ImageUrl {

    private final String url;

    public ImageUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
