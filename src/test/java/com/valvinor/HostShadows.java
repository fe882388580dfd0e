package com.valvinor;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Replacements for three of Robolectric's own shadows, installed by robolectric.properties.
 */
public class HostShadows {

    /**
     * Robolectric's TabHost and TabSpec shadows keep tabs in a list and build no tab views, so
     * getCurrentTabView is always null there. These implement nothing: TabHost runs the real
     * framework code, as on a device.
     */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /**
     * Robolectric 4.18.1's WallpaperManager shadow names a class of Android 16 that SDK 35 lacks,
     * so WallpaperManager can't be loaded with it. This one keeps the system wallpaper that was
     * set.
     */
    @Implements(WallpaperManager.class)
    public static class SystemWallpaper {

        static Bitmap wallpaper;

        @Implementation
        protected void setBitmap(Bitmap bitmap) {
            wallpaper = bitmap;
        }
    }
}
