package com.valvinor.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.d.a.an;
import com.d.a.bg;

class ShareImageCallback implements bg {
	
	final FullScreenFragment fragment;
	private final String appFilter;

	ShareImageCallback(FullScreenFragment fragment, String appFilter) {
		this.fragment = fragment;
		this.appFilter = appFilter;
	}

	@Override
	public void a(Bitmap bitmap, an bitmapSource) {
		new Thread(new ImageSaver(this, appFilter, bitmap)).start();
	}

	@Override
	public void a(Drawable drawable) {
	}

	@Override
	public void b(Drawable drawable) {
	}
}
