package com.valvinor.imageloader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.valvinor.R;
import com.valvinor.progress.CustomProgressBar;

/**
 * Singleton image loading wrapper around {@link Picasso}.
 */
public class ImageLoader {
    private static ImageLoader instance = null;

    private ImageLoader() {

    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Loads an image into a target view, or preloads it when no target is provided.
     */
    public void loadImage(Context context, ImageView img, String url) {
        // Any exception while building or starting a request is swallowed, so callers get no
        // failure signal.
        try {
            if (img != null) {
                Picasso.with(context)
                        .load(url)
                        .placeholder(R.drawable.image_loading)
                        .into(img);
            } else {
                // With no target view the result goes to EmptyImageCallback, whose methods do
                // nothing, so only the fetch itself takes effect.
                Picasso.with(context)
                        .load(url)
                        .into(new EmptyImageCallback(ImageLoader.this));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Loads an image and hides the supplied progress view when loading finishes or fails.
     */
    public void loadImageWithProgress(Context context, ImageView img, String url, final CustomProgressBar customProgressBar) {
        // Unlike loadImage there is no preload branch; the progress bar is hidden through
        // ProgressHideCallback.
        try {
            Picasso.with(context)
                    .load(url)
                    .placeholder(R.drawable.image_loading)
                    .into(img, new ProgressHideCallback(ImageLoader.this, customProgressBar));
        } catch (Exception e) {
            // A request that can't be built never calls back, so the bar is hidden here.
            customProgressBar.setVisibility(View.GONE);
        }
    }

}
