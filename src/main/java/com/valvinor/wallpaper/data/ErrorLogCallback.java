package com.valvinor.wallpaper.data;

import com.parse.ParseException;
import com.parse.SaveCallback;

class ErrorLogCallback implements SaveCallback {
    final WallpaperRepository repository;
    ErrorLogCallback(WallpaperRepository repository) {
        this.repository = repository;
    }

    @Override
    public void done(ParseException e) {
        System.out.println();
    }
}
