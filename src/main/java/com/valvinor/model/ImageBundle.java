package com.valvinor.model;

/**
 * One home row: a category's name as title, its id and up to three thumbnail URLs.
 */
public class ImageBundle {

    private String title;
    private String categoryId;
    private String[] imageUrls;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String[] getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }
}
