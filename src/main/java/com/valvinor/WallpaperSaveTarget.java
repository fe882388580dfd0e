package com.valvinor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.d.a.an;
import com.d.a.bg;

class WallpaperSaveTarget implements bg {

    private final String fileName;

    final WallpaperFullScreenActivity activity;

    WallpaperSaveTarget(WallpaperFullScreenActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void a(Bitmap bitmap, an picassoLoadedForm) {
        // Writing runs on its own thread so JPEG encoding and disk I/O stay off this callback's
        // thread.
        new Thread(new WallpaperFileWriter(this, fileName, bitmap)).start();

    }

    /**
     * The other callbacks are empty. Nothing is saved unless a bitmap arrives.
     */
    @Override
    public void a(Drawable drawable) {
    }

    @Override
    public void b(Drawable drawable) {
    }
}
