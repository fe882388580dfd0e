/*
 * Pages through full-screen images of a category, starting at the grid position the user tapped.
 * It reads "selecteditem" and "imageurllist" from the intent that GridItemClickListener builds.
 * The pager adapter is built with this activity. The URL list is kept in a package-visible field.
 */
package com.valvinor;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;

import com.logging.errors.ErrorLogger;
import com.facebook.AppEventsLogger;

import java.util.List;

public class CategoryViewPagerActivity extends ActionBarActivity {

	private ViewPager pager;
	private CategoryPagerAdapter pagerAdapter;
	List<String> imageUrls;

	private int selectedItem;

	@Override
	protected void onPause() {
		super.onPause();
		AppEventsLogger.deactivateApp(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_category_view_pager);
			pager = (ViewPager) findViewById(R.id.pager);
			Bundle bundle = getIntent().getExtras();
			// getExtras() is null when the activity starts without extras. The resulting exception
			// is caught below, and only its message is logged.
			selectedItem = bundle.getInt("selecteditem");
			imageUrls = bundle
					.getStringArrayList("imageurllist");

			FragmentManager fm = this.getSupportFragmentManager();
			pagerAdapter = new CategoryPagerAdapter(this, fm);

			pager.setAdapter(pagerAdapter);
			// Set after the adapter so the pager can open directly on the tapped image.
			pager.setCurrentItem(selectedItem);
			// Keeps one page on each side of the current one alive.
			pager.setOffscreenPageLimit(1);
			getSupportActionBar().hide();

		} catch (Exception e) {
			ErrorLogger.logMessage(e.getMessage());
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		clearReferences();
	}

	/**
	 * Clears the fields on destroy so this activity no longer refers to the pager, its adapter or
	 * the URL list.
	 */
	private void clearReferences() {
		pager = null;
		pagerAdapter = null;
		imageUrls = null;
	}

}
