/*
 * Adds one to numberOfLikes on the first object a Parse query returns and saves it in the
 * background; likeWallpaper supplies it.
 */
package com.valvinor.wallpaper.data;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

class LikeCountUpdater implements FindCallback<ParseObject> {
    final WallpaperRepository repository;
    LikeCountUpdater(WallpaperRepository repository) {
        this.repository = repository;
    }

    @Override
    public void done(List<ParseObject> objects, ParseException e) {
        // On a query error or no match, the like is dropped without logging.
        if(e == null) {
            if(objects != null && objects.size() > 0) {
                ParseObject parseObject = objects.get(0);
                parseObject.increment("numberOfLikes");
                parseObject.saveInBackground();
            }
        }
    }
}
