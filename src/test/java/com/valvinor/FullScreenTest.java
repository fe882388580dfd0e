/*
 * Exercises the wallpaper actions (like, download, set as wallpaper, report panel, full-screen
 * toggle and sharing) on the full-screen activity and on a pager page, through one method that
 * takes the host activity and the root of its views. Results are checked in the app preferences,
 * in the backend counters read back by objectId, in the saved file and in the intents the host
 * starts. addSunset must run first, because it seeds the wallpaper and sets the fields that
 * exercise and count use. The grid tests seed the like or download lists and open the full-screen
 * activity from them.
 */
package com.valvinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.valvinor.model.WallpaperInfo;
import com.valvinor.wallpaper.data.WallpaperRepository;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The full-screen jobs in the activity and in the pager's fragment, and the likes, downloads and
 * search grids that open them.
 */
public class FullScreenTest extends AppTestBase {

    /**
     * Set by addSunset; count uses it to read counters back from the server.
     */
    private String objectId;
    private WallpaperInfo wallpaper;

    private void addSunset() throws Exception {
        addCategory("sky", "Sky", 1, true, false);
        objectId = addWallpaper("sky", "sunset", 4, "red sunset sky");
        // Looked up by thumbnail URL, the same key the pager and grids use.
        wallpaper = WallpaperRepository.getInstance().getWallpaperByThumbUrl(image("sunset-thumb"));
    }

    private static void installApp(String packageName, String activity) {
        // Registers a fake installed app that answers image ACTION_SEND intents, so the package
        // manager resolves shares to it.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = packageName;
        app.activityInfo.name = activity;
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("image/*"), app);
    }

    private static Intent awaitStarted(Activity host) {
        // peek leaves the intent queued; the line below then takes it.
        idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idleUntil(() -> true);
    }

    private static String list(String key) {
        return preferences().getString(key, null);
    }

    /** Every full-screen action, on a screen whose views are under root. */
    private void exercise(Activity host, View root) throws Exception {
        // The spinner hides once the image has loaded, so the actions below act on a loaded
        // wallpaper.
        idleUntil(() -> root.findViewById(R.id.spinnerforimage).getVisibility() == View.GONE);
        assertEquals("sunset", ((TextView) root.findViewById(R.id.titleofscreen)).getText());

        // The first tap likes: the thumbnail and objectId are stored as one-item JSON arrays, and
        // the server's likes go from 4 to 5.
        click(root, R.id.heartIV);
        assertEquals(new JSONArray().put(image("sunset-thumb")).toString(), list("likelisturl"));
        assertEquals(new JSONArray().put(objectId).toString(), list("likelistids"));
        idleUntil(() -> count("numberOfLikes") == 5);
        // A second tap unlikes, leaving both lists as empty arrays.
        click(root, R.id.heartIV);
        assertEquals("[]", list("likelisturl"));
        assertEquals("[]", list("likelistids"));

        File saved = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "Wallpaper One/sunset.jpg");
        // Two taps: the list keeps the thumbnail once, but the server counts both downloads,
        // taking the count from 0 to 2.
        click(root, R.id.downloadIV);
        click(root, R.id.downloadIV);
        assertEquals(new JSONArray().put(image("sunset-thumb")).toString(), list("downloadlist"));
        idleUntil(() -> saved.length() > 0 && count("numberOfDownloads") == 2);
        assertEquals("Advertisement", ShadowToast.getTextOfLatestToast());

        // Cleared first so the wait below passes only for a wallpaper set by this click.
        HostShadows.SystemWallpaper.wallpaper = null;
        click(root, R.id.setwallpaper);
        idleUntil(() -> HostShadows.SystemWallpaper.wallpaper != null);

        // Tapping the title opens the report panel with the name and owner; cancelreport closes
        // it.
        click(root, R.id.titleofscreen);
        assertEquals(View.VISIBLE, root.findViewById(R.id.reportimage).getVisibility());
        assertEquals("sunset", ((TextView) root.findViewById(R.id.wallpapername)).getText());
        assertEquals("owner of sunset", ((TextView) root.findViewById(R.id.ownername)).getText());
        click(root, R.id.cancelreport);

        // Full screen hides the action bar and sets FLAG_FULLSCREEN on the host window;
        // exitFullScreen reverses both.
        click(root, R.id.fullScreenIV);
        assertEquals(View.GONE, root.findViewById(R.id.actionbar).getVisibility());
        assertTrue(fullScreen(host));
        click(root, R.id.exitFullScreen);
        assertEquals(View.VISIBLE, root.findViewById(R.id.actionbar).getVisibility());
        assertTrue(!fullScreen(host));

        // Robolectric has no media store: each image a share inserts goes to a stream of its own.
        for (int id = 0; id < 10; id++) {
            shadowOf(host.getContentResolver()).registerOutputStreamSupplier(
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id),
                    ByteArrayOutputStream::new);
        }
        // Only the first two share targets are installed; the third is not, and its send intent
        // must still name its package.
        installApp("com.facebook.katana", "com.facebook.composer.ShareHandler");
        installApp("com.twitter.android", "com.twitter.composer.ComposerActivity");
        // Each pair is the expected package and the button id as a string, parsed back below.
        String[][] shares = { { "com.facebook.katana", "" + R.id.facebookclick },
                { "com.twitter.android", "" + R.id.twitterclick },
                { "com.whatsapp", "" + R.id.whatsappclick } };
        for (String[] share : shares) {
            click(root, Integer.parseInt(share[1]));
            Intent chooser = awaitStarted(host);
            // Each button starts a chooser that wraps a send intent aimed at one package and
            // carrying an image stream.
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(share[0], send.getPackage());
            assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        }

        // The last share button starts an intent whose URI carries the full image URL as media and
        // the name as description.
        click(root, R.id.pinterestclick);
        Uri pin = awaitStarted(host).getData();
        assertEquals(image("sunset"), pin.getQueryParameter("media"));
        assertEquals("sunset", pin.getQueryParameter("description"));
    }

    private int count(String field) {
        // Checked exceptions are wrapped so that count can be called inside idleUntil's lambda.
        try {
            return wallpaper(objectId).getInt(field);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static boolean fullScreen(Activity host) {
        // True only while the FLAG_FULLSCREEN bit is set in the window's flags.
        return (host.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    @Test
    public void fullScreenActivityLikesDownloadsSetsSharesAndToggles() throws Exception {
        addSunset();
        // The wallpaper is passed under the same extra key the featured rows use.
        Activity screen = Robolectric.buildActivity(WallpaperFullScreenActivity.class,
                new Intent(context(), WallpaperFullScreenActivity.class)
                        .putExtra("wallpaperinfoclass", wallpaper)).setup().get();
        exercise(screen, screen.getWindow().getDecorView());
    }

    @Test
    public void pagerFragmentLikesDownloadsSetsSharesAndToggles() throws Exception {
        addSunset();
        // The pager receives only thumbnail URLs and looks the wallpapers up itself.
        ArrayList<String> thumbs = new ArrayList<String>();
        thumbs.add(image("sunset-thumb"));
        Activity pager = Robolectric.buildActivity(CategoryViewPagerActivity.class,
                new Intent(context(), CategoryViewPagerActivity.class)
                        .putStringArrayListExtra("imageurllist", thumbs)).setup().get();
        ViewPager pages = (ViewPager) pager.findViewById(R.id.pager);
        idleUntil(() -> true);
        // The page-0 fragment's view serves as root, while the pager activity is the host that
        // starts intents.
        exercise(pager, ((Fragment) pages.getAdapter().instantiateItem(pages, 0)).getView());
    }

    @Test
    public void likesGridOpensAWallpaperAndDropsItOnceUnliked() throws Exception {
        addSunset();
        WallpaperRepository.getInstance().loadCategories(context());
        ActivityController<HomeScreenActivity> controller = Robolectric
                .buildActivity(HomeScreenActivity.class).setup();
        HomeScreenActivity home = controller.get();
        BrowseTest.clickMenu(home, 3);
        View likes = BrowseTest.shown(home).getView();
        // Nothing is liked yet, so the empty view shows.
        assertEquals(View.VISIBLE, likes.findViewById(R.id.emptyview).getVisibility());

        // Both lists are seeded directly; clicking the entry again rebuilds the fragment from
        // them.
        preferences().edit().putString("likelisturl", "[\"" + image("sunset-thumb") + "\"]")
                .putString("likelistids", "[\"" + objectId + "\"]").commit();
        BrowseTest.clickMenu(home, 3);
        likes = BrowseTest.shown(home).getView();
        GridView grid = (GridView) likes.findViewById(R.id.gridview);
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        WallpaperFullScreenActivity screen = awaitNext(home, WallpaperFullScreenActivity.class);
        // Pausing home as the covering activity would lets the resume below refresh the grid.
        controller.pause();
        assertEquals("sunset", ((TextView) screen.findViewById(R.id.titleofscreen)).getText());

        // Unliking, then going back, should leave the grid empty once home resumes.
        screen.findViewById(R.id.heartIV).performClick();
        screen.onBackPressed();
        controller.resume();
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, likes.findViewById(R.id.emptyview).getVisibility());
    }

    @Test
    public void downloadsGridOpensTheDownloadedWallpapers() throws Exception {
        addSunset();
        // Seeding the download list directly lets the grid show the wallpaper without a download.
        preferences().edit().putString("downloadlist", "[\"" + image("sunset-thumb") + "\"]")
                .commit();
        HomeScreenActivity home = BrowseTest.openHome();
        BrowseTest.clickMenu(home, 4);
        GridView grid = (GridView) BrowseTest.shown(home).getView().findViewById(R.id.gridview);
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        WallpaperFullScreenActivity screen = awaitNext(home, WallpaperFullScreenActivity.class);
        assertEquals("sunset", ((TextView) screen.findViewById(R.id.titleofscreen)).getText());
    }

    @Test
    public void searchShowsLowerCasedMatchesAndOpensThem() throws Exception {
        addSunset();
        // A second wallpaper with other terms shows that only sunset matches.
        addWallpaper("sky", "sea", 0, "blue sea");
        HomeScreenActivity home = BrowseTest.openHome();
        BrowseTest.clickMenu(home, 2);
        View search = BrowseTest.shown(home).getView();
        EditText text = (EditText) search.findViewById(R.id.searchtext);
        GridView grid = (GridView) search.findViewById(R.id.gridview);

        // A search with no match still sets an adapter, which is empty.
        text.setText("nothing");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> grid.getAdapter() != null);
        assertEquals(0, grid.getAdapter().getCount());

        // The upper-case query still finds the lower-case terms.
        text.setText("SUNSET");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> grid.getAdapter().getCount() > 0);
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        WallpaperFullScreenActivity screen = awaitNext(home, WallpaperFullScreenActivity.class);
        assertEquals("sunset", ((TextView) screen.findViewById(R.id.titleofscreen)).getText());
    }
}
