/*
 * Drives the splash screen, the error screen, the boot receiver and
 * WallpaperRepository.loadCategories against categories added through addCategory, then checks the
 * results in three places: preferences, the category ids held by SessionCache, and the activities
 * each screen starts. setOnline swaps the shadow connectivity manager's active network, so a test
 * that needs the app offline must call it before the screen is built. The last two tests show that
 * loadCategories answers from pinned local data first. A category added after a first load
 * therefore appears only once the service scheduled by the boot alarm has run, and a load that
 * fails on both sides still publishes an empty result.
 */
package com.valvinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.parse.ParseObject;
import com.parse.ParseTestAccess;
import com.valvinor.cache.SessionCache;
import com.valvinor.receiver.ValvinorBootReceiver;
import com.valvinor.services.ParseLocalDatastoreCacheService;
import com.valvinor.wallpaper.data.WallpaperRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The launch, error-screen and boot jobs, and the repository rules they rest on.
 */
public class LaunchTest extends AppTestBase {

    /**
     * Online installs a connected Wi-Fi NetworkInfo; offline sets the active network to null,
     * which is how these tests make the app see no connection.
     */
    private static void setOnline(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) context()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)
                : null);
    }

    /**
     * Copies the key set into a list, so the assertions compare against the cache's own iteration
     * order and are not affected by later changes to the cache.
     */
    private static ArrayList<String> cachedCategoryIds() {
        return new ArrayList<String>(SessionCache.getInstance().getEntries().keySet());
    }

    @Test
    public void onlineLaunchStoresUnpaidLoadsVisibleCategoriesAndOpensHome() throws Exception {
        // Of these three categories, only 'drafts' has true as its last flag, and it is the only
        // one the load leaves out of the cache below.
        addCategory("space", "Space", 2, false, false);
        addCategory("drafts", "Drafts", 1, false, true);
        addCategory("nature", "Nature", 3, true, false);
        // A stray file in the cache directory shows whether the splash screen empties that
        // directory.
        File cached = new File(context().getCacheDir(), "old");
        assertTrue(cached.createNewFile());

        ActivityController<WallpaperOneSplashActivity> splash = Robolectric
                .buildActivity(WallpaperOneSplashActivity.class).setup();
        awaitNext(splash.get(), HomeScreenActivity.class);

        // The launch must write the purchase flag as false; contains rules out the default
        // answering, and the true default would make getBoolean fail if the key were absent.
        assertTrue(preferences().contains("isApplicationPurchased"));
        assertFalse(preferences().getBoolean("isApplicationPurchased", true));
        assertEquals(Arrays.asList("nature", "space"), cachedCategoryIds());
        assertEquals(Integer.valueOf(3), SessionCache.getInstance().getEntries().get("nature")
                .getImageCount());

        // The file is checked only after destroy, so its removal belongs to the splash screen's
        // teardown rather than its launch.
        splash.pause().stop().destroy();
        assertFalse(cached.exists());
    }

    @Test
    public void offlineLaunchShowsErrorScreenWhoseRetryLoadsOnceOnline() throws Exception {
        addCategory("nature", "Nature", 3, true, false);
        // Offline is set before setup so the splash screen's connectivity check fails on the first
        // launch.
        setOnline(false);
        ActivityController<WallpaperOneSplashActivity> splash = Robolectric
                .buildActivity(WallpaperOneSplashActivity.class).setup();
        ErrorActivity error = awaitNext(splash.get(), ErrorActivity.class);
        // The FromLauncher extra is what makes retry load the categories instead of simply
        // closing, as errorScreenNotFromLauncherGoesBackOnRetry shows for the case without it.
        assertTrue(error.getIntent().getBooleanExtra("FromLauncher", false));

        error.findViewById(R.id.retrybutton).performClick();
        // Drains pending work with a condition that is already met, so any start caused by the
        // offline retry would be queued before the null check.
        idleUntil(() -> true);
        assertNull(shadowOf(error).getNextStartedActivity());

        setOnline(true);
        error.findViewById(R.id.retrybutton).performClick();
        awaitNext(error, HomeScreenActivity.class);
        assertTrue(error.isFinishing());
        assertEquals(Arrays.asList("nature"), cachedCategoryIds());
    }

    @Test
    public void errorScreenNotFromLauncherGoesBackOnRetry() {
        ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class).setup().get();
        error.findViewById(R.id.retrybutton).performClick();
        assertTrue(error.isFinishing());
        assertNull(shadowOf(error).getNextStartedActivity());
    }

    @Test
    public void bootAlarmStartsServiceThatMakesNextLoadReadTheServer() throws Exception {
        addCategory("nature", "Nature", 3, true, false);
        // The first load pins 'nature' locally; 'city' is added only after that.
        WallpaperRepository.getInstance().loadCategories(context());
        addCategory("city", "City", 2, true, false);

        // The boot broadcast schedules an alarm whose PendingIntent targets the cache service;
        // running that service by hand with the saved intent takes the place of the alarm firing.
        new ValvinorBootReceiver().onReceive(context(),
                new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowAlarmManager alarms = shadowOf(
                (AlarmManager) context().getSystemService(Context.ALARM_SERVICE));
        Intent started = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(ParseLocalDatastoreCacheService.class.getName(),
                started.getComponent().getClassName());
        Robolectric.buildIntentService(ParseLocalDatastoreCacheService.class, started)
                .create().handleIntent();

        // After the service has run, the load reads the server again and sees both categories.
        WallpaperRepository.getInstance().loadCategories(context());
        assertEquals(Arrays.asList("city", "nature"), cachedCategoryIds());
    }

    @Test
    public void pinnedCategoriesAnswerBeforeTheServerAndAFailedLoadIsPublishedEmpty()
            throws Exception {
        addCategory("nature", "Nature", 3, true, false);
        WallpaperRepository.getInstance().loadCategories(context());
        addCategory("city", "City", 2, true, false);
        // The second load answers from pinned data, so 'city' stays unseen.
        WallpaperRepository.getInstance().loadCategories(context());
        assertEquals(Arrays.asList("nature"), cachedCategoryIds());

        // With nothing pinned and the server unreachable, the load still publishes, and the cache
        // ends empty rather than keeping 'nature'.
        ParseObject.unpinAll("categoryinfo");
        ParseTestAccess.serverUnreachable();
        WallpaperRepository.getInstance().loadCategories(context());
        assertTrue(cachedCategoryIds().isEmpty());
    }
}
