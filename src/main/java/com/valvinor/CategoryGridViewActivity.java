/*
 * Shows the wallpapers of one category in a grid. The category name and id come from the launching
 * intent, and the category's image count comes from the session cache. onCreate starts
 * InitialLoadTask, which fills the images field in the background and then sets the grid adapter.
 * GridScrollListener starts LoadMoreTask at the bottom of the grid. Both tasks read and write this
 * activity's package-visible fields (images, loadedCount, loadingMore, reachedEnd, gridAdapter,
 * progressDialog, spinner) directly. GridItemClickListener turns the current images into a URL
 * list for the pager screen. Ads load unless the stored purchase flag is set.
 */
package com.valvinor;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.logging.errors.ErrorLogger;
import com.facebook.AppEventsLogger;
import com.google.android.gms.ads.AdView;
import com.valvinor.cache.SessionCache;
import com.valvinor.imageloader.ImageLoader;
import com.valvinor.model.ImageUrl;
import com.valvinor.wallpaper.data.WallpaperRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CategoryGridViewActivity extends ActionBarActivity implements
		OnClickListener {

	ImageLoader imageLoader;

	private TextView titleView;
	private ImageView shuffleButton;
	private ImageView backButton;
	CategoryGridAdapter gridAdapter;
	ProgressDialog progressDialog;
	/**
	 * Number of images requested so far. It starts at 20 and LoadMoreTask raises it by 20 per
	 * page. Each result replaces the whole images list rather than being appended to it.
	 */
	int loadedCount = 20;
	ProgressBar spinner;

	List<ImageUrl> images;
	private String categoryName;
	String categoryId;
	GridView gridView;
	/**
	 * GridScrollListener sets this before it starts a LoadMoreTask, and that task clears it when a
	 * page arrives, so no second load starts while it is true.
	 */
	boolean loadingMore;
	/**
	 * LoadMoreTask sets this once loadedCount is 20 or more past totalCount; after that no further
	 * page is requested.
	 */
	boolean reachedEnd = false;
	ArrayList<String> imageUrls;

	// total number of images in the selected category
	static int totalCount = 0;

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
			setContentView(R.layout.activity_category_grid_view);
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				categoryName = bundle.getString("category");
				categoryId = bundle.getString("categoryId");
				// If the cache has no entry for categoryId, including a null id, this throws. The
				// catch below then logs it, and the rest of the setup is skipped.
				totalCount = SessionCache.getInstance().getEntries()
						.get(categoryId).getImageCount();	

			}
			imageLoader = ImageLoader.getInstance();

			getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

			getSupportActionBar().setCustomView(R.layout.category_view_action_bar);

			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
			initViews();
			gridView = (GridView) findViewById(R.id.gridview);

			// onPostExecute dismisses progressDialog. It runs on the main thread after onCreate
			// returns, so the dialog created below exists by then.
			new InitialLoadTask(this).execute((Void) null);

			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("Loading Images ...");
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(false);
			progressDialog.setMax(100);
			progressDialog.show();

			// The scroll listener pages in more images, and the click listener opens the
			// full-screen pager at the tapped position.
			gridView.setOnScrollListener(new GridScrollListener(this));

			gridView.setOnItemClickListener(new GridItemClickListener(this));

			AdView adView = (AdView) this.findViewById(R.id.adViewGrid);
			SharedPreferences preferences = getSharedPreferences(
					"WALLPAPER_V_PREFERENCES",
					android.content.Context.MODE_PRIVATE);
			// Purchase flag from the shared preferences; a missing key counts as not purchased,
			// and when it is true the ad view is hidden instead of loading an ad.
			boolean isPurcahsed = preferences.getBoolean(
					"isApplicationPurchased", false);
			if (!isPurcahsed) {
				adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
			} else {
				adView.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			ErrorLogger.logException(e);
		}

	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.backbutton);
		titleView = (TextView) findViewById(R.id.titleofscreen);
		titleView.setText(categoryName);
		shuffleButton = (ImageView) findViewById(R.id.shuffle);
		backButton.setOnClickListener(this);
		shuffleButton.setOnClickListener(this);

		spinner = (ProgressBar) findViewById(R.id.spinner);
	}
	
	/**
	 * Called from doInBackground of both load tasks, so the repository call runs off the main
	 * thread.
	 */
	List<ImageUrl> loadCategoryImages(int loadedCount)
	{
		return WallpaperRepository.getInstance().getWallpapersByCategory(categoryId,	loadedCount);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backbutton:
			onBackPressed();
			break;
		case R.id.shuffle:
			// Shuffles the list in place, so a later tap in GridItemClickListener sends the URLs
			// in the shuffled order. A fresh adapter is set so the grid redraws in the new order.
			Collections.shuffle(images);
			gridAdapter = new CategoryGridAdapter(this, this, images);
			gridAdapter.notifyDataSetChanged();
			gridView.setAdapter(gridAdapter);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
