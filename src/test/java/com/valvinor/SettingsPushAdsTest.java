/*
 * Exercises the settings switch, the push receiver, the connectivity receiver, the Remove Ads
 * purchase, and the banners and interstitial, using BrowseTest's helpers to open the home screen
 * and choose menu entries by position. push sends the app's update broadcast with a JSON payload
 * and reads back notification id 100. offline fakes the running task list and the network before
 * sending the connectivity broadcast. The paid state comes either from a billing record written by
 * recordPurchase or from launchPaid. Each two-pass loop runs the same checks unpaid first and then
 * paid, because nothing in the test undoes the paid state.
 */
package com.valvinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.android.vending.billing.InAppBillingService;
import com.valvinor.cache.SessionCache;
import com.valvinor.wallpaper.data.WallpaperRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings, push notification, offline receiver, Remove Ads and ads jobs.
 */
public class SettingsPushAdsTest extends AppTestBase {

    @Test
    public void notificationSwitchIsOnByDefaultAndKeptAcrossVisits() {
        HomeScreenActivity home = BrowseTest.openHome();
        // Menu position 6 shows the fragment that holds the notification switch; position 0 moves
        // away from it, so the view found on return must take its state from preferences rather
        // than from the earlier click.
        BrowseTest.clickMenu(home, 6);
        CompoundButton toggle = (CompoundButton) BrowseTest.shown(home).getView()
                .findViewById(R.id.notificationswitch);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        // The default of true means a false here can only come from the click having written it.
        assertFalse(preferences().getBoolean("NotificationStatus", true));

        BrowseTest.clickMenu(home, 0);
        BrowseTest.clickMenu(home, 6);
        toggle = (CompoundButton) BrowseTest.shown(home).getView()
                .findViewById(R.id.notificationswitch);
        assertFalse(toggle.isChecked());
    }

    /**
     * expected decides the wait: with true, the helper idles until a notification is posted; with
     * false, the condition holds from the start, so it does not wait for a notification that
     * should never come. Either way, the result is whatever is posted under id 100, or null.
     */
    private static Notification push(JSONObject data, boolean expected) {
        context().sendBroadcast(new Intent("com.valvinor.UPDATE_INFO")
                .putExtra("com.parse.Data", data.toString()));
        NotificationManager notifications = (NotificationManager) context()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // A complete push posts its notification once the image has loaded; others start nothing.
        idleUntil(() -> shadowOf(notifications).size() > 0 || !expected);
        return shadowOf(notifications).getNotification(100);
    }

    @Test
    public void pushPostsABigPictureNotificationThatOpensHomeUnlessSwitchedOffOrIncomplete() throws Exception {
        JSONObject data = new JSONObject().put("wallpapertitle", "New wallpapers")
                .put("description", "Ten new skies").put("imageurl", image("push"));
        // This payload has no description, so it counts as incomplete and must post nothing, even
        // with the switch at its default.
        assertNull(push(new JSONObject().put("wallpapertitle", "t").put("imageurl", image("push")), false));
        // A false NotificationStatus must suppress even a complete push.
        preferences().edit().putBoolean("NotificationStatus", false).commit();
        assertNull(push(data, false));

        preferences().edit().putBoolean("NotificationStatus", true).commit();
        Notification notification = push(data, true);
        assertNotNull(notification);
        assertEquals("New wallpapers", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ten new skies", notification.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
        // The saved intent is reused below to open the home screen as a tap on the notification
        // would.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeScreenActivity.class.getName(), opened.getComponent().getClassName());

        // The tap opens the home screen in a process where nothing has loaded the categories.
        addCategory("sky", "Sky", 1, true, false);
        addWallpaper("sky", "sunset", 0, "sunset");
        // With the entries set to null, the home screen has no cached categories, so the 'Sky' row
        // and the single page of the header pager can only come from a load of its own.
        SessionCache.getInstance().setEntries(null);
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, opened)
                .setup().get();
        assertEquals(Arrays.asList("Sky"), BrowseTest.rowTitles(BrowseTest.rows(home)));
        ListView list = (ListView) home.findViewById(R.id.categorylist);
        assertEquals(1, ((ViewPager) shadowOf(list).getHeaderViews().get(0)).getAdapter()
                .getCount());
    }

    /**
     * inFront makes the home screen the top running task, or leaves the task list empty. When
     * online is true, the network is left as set up, so the broadcast arrives while a connection
     * is still present. The closing idle lets the receiver run before the caller reads the started
     * activities.
     */
    private static void offline(boolean inFront, boolean online) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(context(), HomeScreenActivity.class);
        shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(inFront ? Collections.singletonList(task)
                        : Collections.<ActivityManager.RunningTaskInfo>emptyList());
        if (!online) {
            shadowOf((ConnectivityManager) context().getSystemService(
                    Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleUntil(() -> true);
    }

    @Test
    public void goingOfflineInFrontOpensTheErrorScreen() {
        // Only the third case, app in front with no network, may start the error screen; the null
        // check after the second call covers both earlier cases, since either one starting
        // something would leave it queued.
        offline(true, true);
        offline(false, false);
        assertNull(shadowOf(context()).getNextStartedActivity());
        offline(true, false);
        Intent error = shadowOf(context()).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), error.getComponent().getClassName());
    }

    /** True when the screen's banner shows the ad it asked for, false when it is gone. */
    private static boolean bannerShown(Activity screen, int id) {
        // A ColorDrawable background is what AdView.loadAd leaves behind, so it marks that an ad
        // was requested. The assertion also requires a banner without an ad to be GONE, and one
        // with an ad to be visible.
        View banner = screen.findViewById(id);
        boolean shown = banner.getBackground() instanceof ColorDrawable;
        assertEquals(shown, banner.getVisibility() != View.GONE);
        return shown;
    }

    @Test
    public void removeAdsBuysTheAdFreeItemOnlyOnceTheStoreRecordsItAndAdsGo() throws Exception {
        addCategory("sky", "Sky", 1, true, false);
        addWallpaper("sky", "sunset", 0, "sunset");
        HomeScreenActivity home = BrowseTest.openHome();
        BrowseTest.clickMenu(home, 7);
        // First pass: no purchase is recorded, so a successful buy result must show no toast.
        // Second pass: the sku is recorded first, and only then may the same result lead to the
        // success toast.
        for (boolean paid : new boolean[] { false, true }) {
            if (paid) {
                InAppBillingService.recordPurchase(context(), "wallpaperone.adfree");
            }
            BrowseTest.shown(home).getView().findViewById(R.id.purchasebutton).performClick();
            // Taking the next started-for-result intent consumes the buy request, so each pass
            // reads its own.
            Intent buy = shadowOf(home).getNextStartedActivityForResult().intent;
            assertEquals("wallpaperone.adfree", buy.getStringExtra("sku"));
            shadowOf(home).receiveResult(buy, Activity.RESULT_OK, new Intent());
            idleUntil(() -> true);
            // The toast count is not reset between passes, so it reads 0 after the first pass and
            // 1 after the second, which proves the unpaid pass showed none.
            assertEquals(paid ? 1 : 0, ShadowToast.shownToastCount());
        }
        assertEquals("Purchase Successful, Restarting application.",
                ShadowToast.getTextOfLatestToast());
        // After the success toast, home leads to the splash screen, which must end up storing the
        // purchase flag as true; idleUntil waits for that write.
        Activity splash = follow(home, WallpaperOneSplashActivity.class);
        idleUntil(() -> preferences().getBoolean("isApplicationPurchased", false));
        assertNotNull(splash);
    }

    @Test
    public void bannersAndTheInterstitialShowOnlyWhileUnpaid() throws Exception {
        addCategory("sky", "Sky", 1, true, false);
        addWallpaper("sky", "sunset", 0, "sunset");
        // Loading first fills the repository, so that getWallpaperByThumbUrl can find the 'sunset'
        // wallpaper for the full-screen intent.
        WallpaperRepository.getInstance().loadCategories(context());
        Intent grid = new Intent(context(), CategoryGridViewActivity.class)
                .putExtra("category", "Sky").putExtra("categoryId", "sky");
        Intent fullScreen = new Intent(context(), WallpaperFullScreenActivity.class).putExtra(
                "wallpaperinfoclass", WallpaperRepository.getInstance()
                        .getWallpaperByThumbUrl(image("sunset-thumb")));
        Intent pager = new Intent(context(), CategoryViewPagerActivity.class)
                .putStringArrayListExtra("imageurllist",
                        new ArrayList<String>(Collections.singletonList(image("sunset-thumb"))));
        // launchPaid is not undone within the test, so the unpaid pass has to run first.
        for (boolean paid : new boolean[] { false, true }) {
            if (paid) {
                launchPaid();
            }
            // Reset so that the latest toast read after the download click belongs to this pass
            // alone.
            ShadowToast.reset();
            Activity gridScreen = Robolectric.buildActivity(CategoryGridViewActivity.class, grid)
                    .setup().get();
            Activity list = Robolectric.buildActivity(CategoryListActivity.class).setup().get();
            Activity wallpaper = Robolectric.buildActivity(WallpaperFullScreenActivity.class,
                    fullScreen).setup().get();
            assertEquals(!paid, bannerShown(gridScreen, R.id.adViewGrid));
            assertEquals(!paid, bannerShown(list, R.id.adViewcatac));
            assertEquals(!paid, bannerShown(wallpaper, R.id.adviewfull));
            Activity pages = Robolectric.buildActivity(CategoryViewPagerActivity.class, pager)
                    .setup().get();
            idleUntil(() -> true);
            // The pager screen's banner is read only after idling, once its pages have been set
            // up.
            assertEquals(!paid, bannerShown(pages, R.id.adviewfullfrag));
            // The download click is where the interstitial appears, seen as its 'Advertisement'
            // toast; in the paid pass, the latest toast must be something else or none at all.
            wallpaper.findViewById(R.id.downloadIV).performClick();
            idleUntil(() -> true);
            assertEquals(!paid, "Advertisement".equals(ShadowToast.getTextOfLatestToast()));
        }
    }
}
