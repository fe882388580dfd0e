/*
 * Drives the home screen and its category screens against seeded backend data. Each test asserts
 * what every screen shows and which activity and extras each click starts. The static helpers open
 * the home screen, click a drawer entry, find the fragment in the main container and wait for the
 * current tab's row adapter; FullScreenTest reuses them. Most click results are read off the
 * shadow's started-activity queue without launching the activity, except where follow builds the
 * next screen. Each test starts from the base class's emptied backend and seeds only what it
 * needs.
 */
package com.valvinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valvinor.adapter.FeaturedPagerAdapter;
import com.valvinor.cache.SessionCache;
import com.valvinor.model.Category;
import com.valvinor.model.ImageBundle;
import com.valvinor.model.ImageUrl;
import com.valvinor.model.WallpaperInfo;
import com.valvinor.ui.CategoryListFragment;
import com.valvinor.ui.DownloadsFragment;
import com.valvinor.ui.HomeFragment;
import com.valvinor.ui.LikesFragment;
import com.valvinor.ui.PurchaseFragment;
import com.valvinor.ui.SearchFragment;
import com.valvinor.ui.SettingsFragment;
import com.valvinor.wallpaper.data.WallpaperRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The browsing jobs: the home menu, the home tabs, the category list, grid and pager.
 */
public class BrowseTest extends AppTestBase {

    /** The home screen as the splash opens it: categories loaded, then the activity started. */
    static HomeScreenActivity openHome() {
        // Categories are loaded before the activity is built so that the home screen finds them
        // when it is created.
        WallpaperRepository.getInstance().loadCategories(context());
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        // One idle round flushes work the activity posted during setup.
        idleUntil(() -> true);
        return home;
    }

    static void clickMenu(HomeScreenActivity home, int position) {
        ListView menu = (ListView) home.findViewById(R.id.menuDrawerList);
        // A null view is passed; performItemClick still runs the list's item-click listener for
        // that position, as a tap would.
        menu.performItemClick(null, position, 0);
        idleUntil(() -> true);
    }

    static Fragment shown(HomeScreenActivity home) {
        // The drawer entries swap fragments in R.id.mainView, so this returns the screen currently
        // shown.
        return home.getSupportFragmentManager().findFragmentById(R.id.mainView);
    }

    /** The rows of the home tab shown, once loaded. */
    static ListAdapter rows(HomeScreenActivity home) {
        // The adapter is looked up again each round because the tab may replace it.
        idleUntil(() -> ((ListView) home.findViewById(R.id.categorylist)).getAdapter() != null);
        return ((ListView) home.findViewById(R.id.categorylist)).getAdapter();
    }

    static List<String> rowTitles(ListAdapter rows) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < rows.getCount(); i++) {
            // Non-bundle items, such as the header, are skipped, so only category rows are
            // returned.
            if (rows.getItem(i) instanceof ImageBundle) {
                titles.add(((ImageBundle) rows.getItem(i)).getTitle());
            }
        }
        return titles;
    }

    @Test
    public void menuListsEntriesShowsTheirScreensAndHandlesBack() throws Exception {
        HomeScreenActivity home = openHome();
        ListView menu = (ListView) home.findViewById(R.id.menuDrawerList);
        // Eight entries while unpaid; the paid test expects seven, with Remove Ads gone.
        assertEquals(8, menu.getAdapter().getCount());
        assertEquals("Remove Ads", ((com.valvinor.model.MenuItem) menu.getAdapter().getItem(7))
                .getTitle());
        assertTrue(shown(home) instanceof HomeFragment);
        TextView title = (TextView) home.findViewById(R.id.titleofscreen);
        assertEquals("WALLPAPER ONE", title.getText().toString());

        // Indexes match drawer positions; position 5 is null because that entry shows a toast
        // instead of a screen, as the paid test checks.
        Class<?>[] screens = { HomeFragment.class, CategoryListFragment.class, SearchFragment.class,
                LikesFragment.class, DownloadsFragment.class, null, SettingsFragment.class,
                PurchaseFragment.class };
        String[] titles = { "WALLPAPER ONE", "Categories", "Search", "Likes", "Downloads", null,
                "Settings", "Remove Ads" };
        // Starts at 1 because the home fragment is already shown at position 0.
        for (int position = 1; position < screens.length; position++) {
            if (screens[position] == null) {
                continue;
            }
            clickMenu(home, position);
            assertEquals(screens[position], shown(home).getClass());
            assertEquals(titles[position], title.getText().toString());
            assertEquals(position, menu.getCheckedItemPosition());
            // A fresh row view from the adapter shows whether the checked position is painted in
            // the selected color.
            View row = menu.getAdapter().getView(position, null, menu);
            assertEquals(home.getResources().getColor(R.color.menuselected),
                    ((ColorDrawable) row.getBackground()).getColor());
        }

        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawerLayout);
        home.findViewById(R.id.menubutton).performClick();
        // settled always returns true; it is there to step the slide each round before
        // isDrawerOpen is checked.
        idleUntil(() -> settled(drawer) && drawer.isDrawerOpen(Gravity.LEFT));
        home.findViewById(R.id.menubutton).performClick();
        idleUntil(() -> settled(drawer) && !drawer.isDrawerOpen(Gravity.LEFT));

        // The last screen visited was Remove Ads, so one back returns to Settings, showing that
        // the fragments sit on a back stack.
        home.onBackPressed();
        idleUntil(() -> true);
        assertEquals(SettingsFragment.class, shown(home).getClass());

        // Five backs walk from Settings to Downloads, Likes, Search, Categories and then the home
        // fragment.
        for (int back = 0; back < 5; back++) {
            home.onBackPressed();
        }
        assertTrue(shown(home) instanceof HomeFragment);
        // On the home fragment, back asks for confirmation, and the activity finishes only on the
        // positive button.
        home.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?",
                shadowOf(exit).getMessage().toString());
        assertFalse(home.isFinishing());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(home::isFinishing);
    }

    /** Robolectric draws no frames, so the drawer's slide is advanced here as a frame would. */
    private static boolean settled(DrawerLayout drawer) {
        drawer.computeScroll();
        return true;
    }

    @Test
    public void menuDropsRemoveAdsOncePurchasedAndContactUsOpensSupport() throws Exception {
        // launchPaid returns the splash, and awaitNext follows it to the home screen it starts.
        HomeScreenActivity home = awaitNext(launchPaid(), HomeScreenActivity.class);
        assertEquals(7, ((ListView) home.findViewById(R.id.menuDrawerList)).getAdapter().getCount());

        clickMenu(home, 5);
        // The toast shows the entry was handled, while the home fragment stays in place.
        assertEquals("Contact Us: support screen", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(home) instanceof HomeFragment);
    }

    @Test
    public void featuredTabShowsPopularCategoriesAndLoadsRowsOnScroll() throws Exception {
        // Seven categories with one wallpaper each; c4 alone has no banner. c1 then gets three
        // more wallpapers, four in all.
        for (int i = 1; i <= 7; i++) {
            addCategory("c" + i, "Category " + i, 1, i != 4, false);
            addWallpaper("c" + i, "c" + i + "-w", 0, "x");
        }
        addWallpaper("c1", "c1-w2", 0, "x");
        addWallpaper("c1", "c1-w3", 0, "x");
        addWallpaper("c1", "c1-w4", 0, "x");
        HomeScreenActivity home = openHome();
        ListView list = (ListView) home.findViewById(R.id.categorylist);
        ListAdapter rows = rows(home);

        ViewPager pager = (ViewPager) shadowOf(list).getHeaderViews().get(0);
        FeaturedPagerAdapter popular = (FeaturedPagerAdapter) pager.getAdapter();
        // Six categories have banners but the pager holds five; page 3 is c5 because c4, with no
        // banner, is skipped.
        assertEquals(5, popular.getCount());
        View page = (View) popular.instantiateItem(pager, 3);
        page.findViewById(R.id.imageurl).performClick();
        Intent grid = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryGridViewActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals("c5", grid.getStringExtra("categoryId"));
        assertEquals("Category 5", grid.getStringExtra("category"));

        // Only five of the seven rows load at first; the other two come on scroll.
        assertEquals(Arrays.asList("Category 1", "Category 2", "Category 3", "Category 4",
                "Category 5"), rowTitles(rows));
        ImageBundle first = (ImageBundle) rows.getItem(1);
        // c1 has four wallpapers, and its row holds three distinct thumbnails.
        assertEquals(3, new HashSet<String>(Arrays.asList(first.getImageUrls())).size());
        // c2 has a single wallpaper, so the second slot of its row is null.
        assertNull(((ImageBundle) rows.getItem(2)).getImageUrls()[1]);

        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        // Going idle at the top loads nothing, as the absence of a loading footer shows.
        scroll.onScroll(list, 0, 3, rows.getCount());
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(0, list.getFooterViewsCount());
        // Going idle with the last three rows visible loads the next page, bringing the total to
        // seven.
        scroll.onScroll(list, rows.getCount() - 3, 3, rows.getCount());
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idleUntil(() -> rowTitles(rows).size() == 7);
        assertEquals("Category 7", rowTitles(rows).get(6));
        // A further idle at the end adds no rows because no categories remain.
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idleUntil(() -> true);
        assertEquals(7, rowTitles(rows).size());

        // Index 1 is c1, because index 0 is the header.
        View row = rows.getView(1, null, list);
        // The second image opens the full-screen activity; its full URL is the thumbnail URL
        // without "-thumb", for example .../x-thumb.png becomes .../x.png.
        row.findViewById(R.id.imagetwo).performClick();
        Intent fullScreen = shadowOf(home).getNextStartedActivity();
        WallpaperInfo wallpaper = (WallpaperInfo) fullScreen.getSerializableExtra("wallpaperinfoclass");
        assertEquals(first.getImageUrls()[1], wallpaper.getThumbUrl());
        assertEquals(wallpaper.getThumbUrl().replace("-thumb", ""), wallpaper.getFullUrl());
        // "See all" opens the grid for that row's category.
        row.findViewById(R.id.seealltv).performClick();
        grid = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryGridViewActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals("c1", grid.getStringExtra("categoryId"));
    }

    @Test
    public void topAndNewTabsOrderRowsByLikesAndByDateMoveTheUnderlineAndFeaturedRefills() throws Exception {
        // Fetch count 4 with four wallpapers liked 1, 5, 3 and 0 times.
        addCategory("c1", "Category 1", 4, true, false);
        for (int likes : new int[] { 1, 5, 3, 0 }) {
            addWallpaper("c1", "likes" + likes, likes, "x");
        }
        // A launch whose category load failed leaves an empty map: each tab loads them again.
        SessionCache.getInstance().setEntries(new LinkedHashMap<String, Category>());
        // The featured tab still shows the category, which it loaded again itself.
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        assertEquals(Arrays.asList("Category 1"), rowTitles(rows(home)));
        FragmentTabHost tabs = (FragmentTabHost) home.findViewById(android.R.id.tabhost);
        assertEquals(View.VISIBLE, underline(tabs, 0));

        // Top expects likes in descending order (5, 3, 1); new expects newest first, and likes0
        // was added last, then likes3 and likes5.
        String[][] thumbs = { { "likes5", "likes3", "likes1" }, { "likes0", "likes3", "likes5" } };
        String[] tags = { "top", "new" };
        for (int tab = 1; tab <= 2; tab++) {
            // Emptied before every switch so that each tab also has to reload.
            SessionCache.getInstance().setEntries(new LinkedHashMap<String, Category>());
            tabs.setCurrentTabByTag(tags[tab - 1]);
            idleUntil(() -> true);
            String[] shown = ((ImageBundle) rows(home).getItem(0)).getImageUrls();
            for (int i = 0; i < 3; i++) {
                assertEquals(image(thumbs[tab - 1][i] + "-thumb"), shown[i]);
            }
            // The underline moves: the previous tab's becomes GONE and the new tab's VISIBLE.
            assertEquals(View.GONE, underline(tabs, tab - 1));
            assertEquals(View.VISIBLE, underline(tabs, tab));
        }
        // Back on featured, the rows refill with Category 1.
        tabs.setCurrentTabByTag("featured");
        idleUntil(() -> true);
        assertEquals(Arrays.asList("Category 1"), rowTitles(rows(home)));
    }

    private static int underline(FragmentTabHost tabs, int tab) {
        // Each tab view holds its own underline view.
        return tabs.getTabWidget().getChildTabViewAt(tab).findViewById(R.id.underlinetab)
                .getVisibility();
    }

    @Test
    public void categoriesFromTheOptionsMenuAndTheDrawerListCountsAndOpenGrids()
            throws Exception {
        // City has fetch count 12 and Nature 3; the list rows show these as "12 wallpapers" and "3
        // wallpapers".
        addCategory("city", "City", 12, true, false);
        addCategory("nature", "Nature", 3, false, false);
        HomeScreenActivity home = openHome();

        // Only the title is set on the menu item passed to the options panel.
        home.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem()
                .setTitle("Categories"));
        // follow builds the list activity from the intent the home screen started.
        CategoryListActivity categories = follow(home, CategoryListActivity.class);
        ListView list = (ListView) categories.findViewById(R.id.categorylist);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("City", ((TextView) row.findViewById(R.id.categorylistname)).getText());
        assertEquals("12 wallpapers",
                ((TextView) row.findViewById(R.id.categorylistcount)).getText());
        // Position 1 is Nature, so the grid gets its id and name.
        list.performItemClick(null, 1, 0);
        Intent grid = shadowOf(categories).getNextStartedActivity();
        assertEquals("nature", grid.getStringExtra("categoryId"));
        assertEquals("Nature", grid.getStringExtra("category"));
        categories.findViewById(R.id.cancelcat).performClick();
        assertTrue(categories.isFinishing());

        // Drawer position 1 shows the same list as a fragment inside the home screen, which is why
        // clicks are read from the home activity below.
        clickMenu(home, 1);
        list = (ListView) shown(home).getView().findViewById(R.id.categorylist);
        assertEquals(2, list.getAdapter().getCount());
        row = list.getAdapter().getView(1, null, list);
        assertEquals("3 wallpapers", ((TextView) row.findViewById(R.id.categorylistcount)).getText());
        list.performItemClick(null, 0, 0);
        grid = shadowOf(home).getNextStartedActivity();
        assertEquals("city", grid.getStringExtra("categoryId"));
    }

    @Test
    public void categoryGridPagesShufflesAndOpensThePager() throws Exception {
        // 40 wallpapers, of which the first page shows 20.
        addCategory("city", "City", 40, true, false);
        for (int i = 0; i < 40; i++) {
            addWallpaper("city", "city" + i, 0, "x");
        }
        WallpaperRepository.getInstance().loadCategories(context());
        CategoryGridViewActivity grid = Robolectric.buildActivity(CategoryGridViewActivity.class,
                new Intent(context(), CategoryGridViewActivity.class)
                        .putExtra("category", "City").putExtra("categoryId", "city"))
                .setup().get();
        GridView gridView = (GridView) grid.findViewById(R.id.gridview);
        idleUntil(() -> gridView.getAdapter() != null);
        assertEquals("City", ((TextView) grid.findViewById(R.id.titleofscreen)).getText());
        assertEquals(20, gridView.getAdapter().getCount());

        List<String> before = urls(grid.images);
        grid.findViewById(R.id.shuffle).performClick();
        // Same set, different order; with 20 images, an unchanged order after a shuffle has a 1 in
        // 20! chance.
        assertEquals(new HashSet<String>(before), new HashSet<String>(urls(grid.images)));
        assertNotEquals(before, urls(grid.images));

        AbsListView.OnScrollListener scroll = shadowOf(gridView).getOnScrollListener();
        // A touch scroll showing items 8 to 19 of 20 reaches the end and loads the next 20.
        scroll.onScrollStateChanged(gridView, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        scroll.onScroll(gridView, 8, 12, 20);
        idleUntil(() -> gridView.getAdapter().getCount() == 40);
        // With 28 + 12 = 40 of 40 visible, there is nothing more to load, and reachedEnd is set.
        scroll.onScroll(gridView, 28, 12, 40);
        idleUntil(() -> grid.reachedEnd);
        assertEquals(40, gridView.getAdapter().getCount());

        // Position 7 opens the pager on item 7 with all 40 wallpapers.
        gridView.performItemClick(null, 7, 0);
        CategoryViewPagerActivity pager = follow(grid, CategoryViewPagerActivity.class);
        ViewPager pages = (ViewPager) pager.findViewById(R.id.pager);
        assertEquals(40, pages.getAdapter().getCount());
        assertEquals(7, pages.getCurrentItem());
        idleUntil(() -> true);
        // instantiateItem returns the page-7 fragment, whose title must be the name of the
        // wallpaper found by the tapped thumbnail URL.
        String shownName = ((TextView) ((Fragment) pages.getAdapter().instantiateItem(pages, 7))
                .getView().findViewById(R.id.titleofscreen)).getText().toString();
        assertEquals(WallpaperRepository.getInstance().getWallpaperByThumbUrl(
                grid.images.get(7).getUrl()).getName(), shownName);
    }

    private static List<String> urls(List<ImageUrl> images) {
        // Order is kept so that the shuffle check can see a changed sequence.
        List<String> urls = new ArrayList<String>();
        for (ImageUrl image : images) {
            urls.add(image.getUrl());
        }
        return urls;
    }
}
