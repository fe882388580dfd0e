/*
 * Mutable holder whose fields are set one by one. Because it implements Serializable, every field
 * must stay serializable, or passing it along as an extra fails at runtime.
 */
package com.valvinor.model;

import java.io.Serializable;

/**
 * One wallpaper as WallpaperRepository reads it from an ImageEntity record. It travels to the
 * full-screen view as an intent extra.
 */
public class WallpaperInfo implements Serializable {

    /**
     * Explicit stream version id. Deserialization rejects a stream whose id differs, so keep it
     * unless the fields change in a way old streams cannot be read.
     */
    private static final long serialVersionUID = 1L;

    private String fullUrl;
    private String name;
    private String objectId;
    private String owner;
    /**
     * Likes and downloads have setters but no getters in this class, yet they are still written
     * and read with the object because neither is transient.
     */
    private int numberOfLikes;
    private int numberOfDownloads;
    private String thumbUrl;

    public String getFullUrl() {
        return fullUrl;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setNumberOfLikes(int numberOfLikes) {
        this.numberOfLikes = numberOfLikes;
    }

    public void setNumberOfDownloads(int numberOfDownloads) {
        this.numberOfDownloads = numberOfDownloads;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
