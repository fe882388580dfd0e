/*
 * Adds one to numberOfDownloads on the first object a Parse query returns and saves it in the
 * background; recordDownload supplies it.
 */
package com.valvinor.wallpaper.data;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class DownloadCountUpdater implements FindCallback<ParseObject> {
    final WallpaperRepository repository;
    DownloadCountUpdater(WallpaperRepository repository) {
        this.repository = repository;
    }

    @Override
    public void done(List<ParseObject> objects, ParseException e) {
        // A failed query or an empty result changes nothing and reports nothing.
        if(e == null) {
            if(objects != null && objects.size() > 0) {
                ParseObject parseObject = objects.get(0);
                parseObject.increment("numberOfDownloads");
                parseObject.saveInBackground();
            }
        }
    }
}
