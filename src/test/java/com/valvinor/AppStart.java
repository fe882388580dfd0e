/*
 * Launches the splash activity under Robolectric and waits for it to start the home screen. It
 * then prints the home title, each drawer menu title and, once the category list has an adapter,
 * the title and image URLs of every row on the featured tab. AppTestBase supplies the wait for the
 * next activity and the looper idling.
 */
package com.valvinor;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valvinor.model.ImageBundle;
import com.valvinor.model.MenuItem;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): launches the app from its launcher activity in Robolectric and
 * prints each screen it reaches with what that screen lists. Not a test: surefire runs it only
 * when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Activity splash = Robolectric.buildActivity(WallpaperOneSplashActivity.class).setup().get();
        System.out.println("Screen: " + splash.getClass().getSimpleName());
        HomeScreenActivity home = AppTestBase.awaitNext(splash, HomeScreenActivity.class);
        System.out.println("Screen: " + home.getClass().getSimpleName() + " \""
                + ((TextView) home.findViewById(R.id.titleofscreen)).getText() + "\"");
        ListAdapter menu = ((ListView) home.findViewById(R.id.menuDrawerList)).getAdapter();
        StringBuilder titles = new StringBuilder("  menu:");
        // Titles are joined as " A, B, C": the first title gets a leading space and each later one
        // a comma.
        for (int i = 0; i < menu.getCount(); i++) {
            titles.append(i == 0 ? " " : ", ").append(((MenuItem) menu.getItem(i)).getTitle());
        }
        System.out.println(titles);
        ListView rowList = (ListView) home.findViewById(R.id.categorylist);
        // The row adapter is set only after categories load in the background, so reading it right
        // after the home screen starts could give null.
        AppTestBase.idleUntil(() -> rowList.getAdapter() != null);
        ListAdapter rows = rowList.getAdapter();
        // One is subtracted for the header view (the popular-categories pager), which the list's
        // adapter counts as a row; the loop below prints only ImageBundle items.
        System.out.println("  Featured tab, " + (rows.getCount() - 1) + " rows below the popular categories:");
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof ImageBundle) {
                ImageBundle row = (ImageBundle) rows.getItem(i);
                System.out.println("    " + row.getTitle() + ": " + Arrays.toString(row.getImageUrls()));
            }
        }
    }
}
