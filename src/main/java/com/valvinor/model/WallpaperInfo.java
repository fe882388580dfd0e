package com.valvinor.model;

import java.io.Serializable;

/**
 * One wallpaper as WallpaperRepository reads it from an ImageEntity record. It travels to the
 * full-screen view as an intent extra. The field names are the ones the repository fills: id holds
 * the wallpaper's name, category its objectId, source its thumbnail URL and thumbUrl its owner.
 */
public class WallpaperInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fullUrl;
    private String id;
    private String category;
    private String thumbUrl;
    private int width;
    private int height;
    private String source;

    public String getFullUrl() {
        return fullUrl;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
