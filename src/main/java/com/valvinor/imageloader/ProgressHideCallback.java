package com.valvinor.imageloader;

import android.view.View;

import com.squareup.picasso.Callback;
import com.valvinor.progress.CustomProgressBar;

/**
 * Image load callback that hides the progress view after an image finishes or fails.
 */
class ProgressHideCallback implements Callback {
    final ImageLoader imageLoader;
    private final CustomProgressBar progressBar;

    ProgressHideCallback(ImageLoader imageLoader, CustomProgressBar customProgressBar) {
        this.imageLoader = imageLoader;
        progressBar = customProgressBar;
    }

    /**
     * onSuccess() and onError() both hide the bar, so it goes away whichever way the request
     * ends; this class never shows it again.
     */
    @Override
    public void onSuccess() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        progressBar.setVisibility(View.GONE);
    }
}
