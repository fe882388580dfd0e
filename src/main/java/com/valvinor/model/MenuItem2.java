package com.valvinor.model;

/**
 * One entry of the drawer menu. The menu draws no icons, so the icon given is not kept.
 */
public class MenuItem2 {

    private final String title;

    public MenuItem2(String title, int icon) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
