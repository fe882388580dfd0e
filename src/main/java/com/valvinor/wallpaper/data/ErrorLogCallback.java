/*
 * Logs any failure of a background pin or save through ErrorLogger and ignores success;
 * getWallpaperByThumbUrl passes it when pinning.
 */
package com.valvinor.wallpaper.data;

import com.logging.errors.ErrorLogger;
import com.parse.ParseException;
import com.parse.SaveCallback;

class ErrorLogCallback implements SaveCallback {
    final WallpaperRepository repository;
    ErrorLogCallback(WallpaperRepository repository) {
        this.repository = repository;
    }

    @Override
    public void done(ParseException e) {
        if (e != null) {
            ErrorLogger.logException(e);
        }
    }
}
