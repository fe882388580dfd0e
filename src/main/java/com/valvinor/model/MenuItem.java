package com.valvinor.model;

/**
 * One entry of the drawer menu. The menu draws no icons, so the icon given is not kept.
 */
public class MenuItem {

    private final String title;

    public MenuItem(String title, int icon) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
