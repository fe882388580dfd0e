/*
 * Pager adapter that builds one full-screen fragment for each entry in the activity's imageUrls
 * list. It uses the fragment-state base class, so fragments for pages out of view can be destroyed
 * and rebuilt.
 */
package com.valvinor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.valvinor.ui.FullScreenFragment;

class CategoryPagerAdapter extends FragmentStatePagerAdapter {

    final CategoryViewPagerActivity activity;

    public CategoryPagerAdapter(CategoryViewPagerActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int i) {
        // Each page gets only its URL string.
        return FullScreenFragment.newInstance(activity.imageUrls.get(i));
    }

    @Override
    public int getCount() {
        // Read live from the activity's list, so the page count follows that list's current size.
        return activity.imageUrls.size();
    }
}
