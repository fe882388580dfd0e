/*
 * Picasso calls this on the main thread with the loaded bitmap. The bitmap is handed to an
 * ImageSaver on a new thread, and failures and the prepare step do nothing.
 */
package com.valvinor.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class WallpaperSaveTarget implements Target {
	
	final FullScreenFragment fragment;
	private final String fileName;

	WallpaperSaveTarget(FullScreenFragment fragment, String fileName) {
		this.fragment = fragment;
		this.fileName = fileName;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom bitmapSource) {
		// A thread per bitmap keeps the file write off the main thread.
		new Thread(new ImageSaver(this, fileName, bitmap)).start();
	}

	@Override
	public void onBitmapFailed(Drawable drawable) {
	}

	@Override
	public void onPrepareLoad(Drawable drawable) {
	}
}
