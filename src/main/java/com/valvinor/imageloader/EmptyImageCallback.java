/*
 * Picasso target whose load, failure and prepare callbacks all do nothing, so a request sent to it
 * fetches the image without showing it anywhere.
 */
package com.valvinor.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * No-op image target used for preloading image requests.
 */
class EmptyImageCallback implements Target {
    final ImageLoader imageLoader;

    EmptyImageCallback(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedfrom) {
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }
}
