package com.valvinor.imageloader;

import android.view.View;

import com.d.a.m;
import com.valvinor.progress.CustomProgressBar;

/**
 * Image load callback that hides the progress view after an image finishes or fails.
 */
class ProgressHideCallback implements m {
    final ImageLoader imageLoader;
    private final CustomProgressBar progressBar;

    ProgressHideCallback(ImageLoader imagelodaer, CustomProgressBar customProgressBar) {
        imageLoader = imagelodaer;
        progressBar = customProgressBar;
    }

    /**
     * a() and b() both hide the bar, so it goes away whichever way the request ends; this class
     * never shows it again.
     */
    @Override
    public void a() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void b() {
        progressBar.setVisibility(View.GONE);
    }
}
