package com.valvinor.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.d.a.an;
import com.d.a.bg;

/**
 * No-op image target used for preloading image requests.
 */
class EmptyImageCallback implements bg {
    final ImageLoader imageLoader;

    EmptyImageCallback(ImageLoader imagelodaer) {
        imageLoader = imagelodaer;
    }

    /**
     * All three callbacks ignore their arguments, so a loaded bitmap or drawable is dropped.
     */
    @Override
    public void a(Bitmap bitmap, an loadedfrom) {
    }

    @Override
    public void a(Drawable drawable) {
    }

    @Override
    public void b(Drawable drawable) {
    }
}
