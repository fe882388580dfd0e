/*
 * Plain mutable holder for one category. Every field starts as null or false and stays that way
 * until its setter is called, and the class has no logic beyond get and set.
 */
package com.valvinor.model;

/**
 * One wallpaper category as read from the ImageCategory class.
 */
public class Category {

    private String name;
    private String categoryId;
    /**
     * Boxed, so getImageCount returns null until setImageCount has run, and a caller that unboxes
     * it before then gets a NullPointerException.
     */
    private Integer imageCount;
    private String fullUrl;
    private String thumbUrl;
    /**
     * A primitive, so a category whose setter was never called reads as not featured.
     */
    private boolean featured;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public String getFullUrl() {
        return fullUrl;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public boolean getFeatured() {
        return featured;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }
}
