/*
 * Picasso target that writes a loaded bitmap to storage. On load it starts a new thread that runs
 * WallpaperFileWriter with this target's fileName, which keeps the file write off the callback
 * thread. The failure and prepare callbacks do nothing.
 */
package com.valvinor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class WallpaperSaveTarget implements Target {

    private final String fileName;

    final WallpaperFullScreenActivity activity;

    WallpaperSaveTarget(WallpaperFullScreenActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        new Thread(new WallpaperFileWriter(this, fileName, bitmap)).start();

    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }
}
