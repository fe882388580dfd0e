package com.valvinor.model;

/**
 * A popular category as the featured pager shows it: its banner image and its id.
 */
public class FeaturedCategory {

    private final String imageUrl;
    private final String categoryId;

    public FeaturedCategory(String imageUrl, String categoryId) {
        this.imageUrl = imageUrl;
        this.categoryId = categoryId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
