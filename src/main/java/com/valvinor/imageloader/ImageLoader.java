package com.valvinor.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.d.a.ah;
import com.valvinor.R;
import com.valvinor.progress.CustomProgressBar;

/**
 * Singleton image loading wrapper around {@link ah}.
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
                ah.a(context)
                        .a(url)
                        .a(R.drawable.image_loading)
                        .a(img);
            } else {
                // With no target view the result goes to EmptyImageCallback, whose methods do
                // nothing, so only the fetch itself takes effect.
                ah.a(context)
                        .a(url)
                        .a(new EmptyImageCallback(ImageLoader.this));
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
            ah.a(context)
                    .a(url)
                    .a(R.drawable.image_loading)
                    .a(img, new ProgressHideCallback(ImageLoader.this, customProgressBar));
        } catch (Exception e) {
        }
    }

}
