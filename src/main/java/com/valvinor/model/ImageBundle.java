package com.valvinor.model;

/**
 * One home row: a category's name as title, its id as description and up to three thumbnail
 * URLs.
 */
public class ImageBundle {

    private String title;
    private String description;
    private String[] imageUrls;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String[] getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }
}
