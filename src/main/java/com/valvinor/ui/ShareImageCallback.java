package com.valvinor.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class ShareImageCallback implements Target {
	
	final FullScreenFragment fragment;
	private final String appFilter;

	ShareImageCallback(FullScreenFragment fragment, String appFilter) {
		this.fragment = fragment;
		this.appFilter = appFilter;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom bitmapSource) {
		new Thread(new ImageSaver(this, appFilter, bitmap)).start();
	}

	@Override
	public void onBitmapFailed(Drawable drawable) {
	}

	@Override
	public void onPrepareLoad(Drawable drawable) {
	}
}
