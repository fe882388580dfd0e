package com.valvinor.model;

/**
 * One entry of the drawer menu.
 */
public class MenuItem2 {

    private final String title;
    private final int icon;

    public MenuItem2(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }
}
