/*
 * Lazily created singleton that keeps one ordered map of Category values by string key, plus an
 * int index that callers set and read back through the shared instance.
 */
package com.valvinor.cache;

import com.valvinor.model.Category;

import java.util.LinkedHashMap;

/**
 * In-memory singleton holding a shared index and a category map.
 */
public class SessionCache {
    private LinkedHashMap<String, Category> entries;
    private static SessionCache instance = null;
    private static int index = 0;

    private SessionCache() {
    }

    public static SessionCache getInstance() {
        if (instance == null) {
            instance = new SessionCache();
        }
        return instance;
    }

    public void setIndex(int index) {
        SessionCache.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setEntries(LinkedHashMap<String, Category> entries) {
        this.entries = entries;
    }

    public LinkedHashMap<String, Category> getEntries() {
        return entries;
    }

    /**
     * Reads the map directly, so setEntries must have been given a non-null map before size() is
     * called.
     */
    public int size() {
        return entries.size();
    }
}
