/*
 * Lists every category held in the session cache. A tap opens CategoryGridViewActivity with that
 * category's name and id as the extras "category" and "categoryId". The list is copied once in
 * onCreate, in the cache map's iteration order, and handed to CategoryListAdapter. Item clicks
 * look the category up by position through that adapter. The cancel text acts as back, and ads
 * load unless the stored purchase flag is set. Any exception during setup is logged, and the
 * screen keeps whatever state it had reached.
 */
package com.valvinor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.logging.errors.ErrorLogger;
import com.facebook.AppEventsLogger;
import com.google.android.gms.ads.AdView;
import com.valvinor.adapter.CategoryListAdapter;
import com.valvinor.cache.SessionCache;
import com.valvinor.model.Category;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CategoryListActivity extends ActionBarActivity implements
		OnClickListener, OnItemClickListener {

	private TextView titleView;
	private TextView cancelButton;
	private List<Category> categories;
	private ListView listView;
	private CategoryListAdapter categoryAdapter;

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
			setContentView(R.layout.activity_category_list);
			getSupportActionBar().setDisplayOptions(
					ActionBar.DISPLAY_SHOW_CUSTOM);
			getSupportActionBar().setCustomView(
					R.layout.category_list_action_bar);
			getSupportActionBar().setBackgroundDrawable(
					new ColorDrawable(Color.WHITE));
			listView = (ListView) findViewById(R.id.categorylist);
			cancelButton = (TextView) findViewById(R.id.cancelcat);
			titleView = (TextView) findViewById(R.id.titleofscreen);
			titleView.setText(getResources().getString(
					R.string.title_activity_category_list));
			cancelButton.setOnClickListener(this);

			// A LinkedHashMap keeps insertion order, so the list shows categories in the order the
			// cache received them. An empty cache gives an empty list.
			LinkedHashMap<String, Category> cache = SessionCache.getInstance()
					.getEntries();
			// Sized to the cache so the copy below never has to grow the array.
			categories = new ArrayList<Category>(cache.size());

			for (Map.Entry<String, Category> entry : cache.entrySet()) {
				categories.add(entry.getValue());
			}

			categoryAdapter = new CategoryListAdapter(this,
					R.layout.category_list_item, categories);
			listView.setAdapter(categoryAdapter);
			listView.setOnItemClickListener(this);

			AdView adView = (AdView) this.findViewById(R.id.adViewcatac);
			SharedPreferences preferences = getSharedPreferences(
					"WALLPAPER_V_PREFERENCES",
					android.content.Context.MODE_PRIVATE);
			// Same preferences file and key as the other screens; a missing key counts as not
			// purchased.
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

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.cancelcat:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes the adapter's list, which is the categories list built in onCreate.
		Category cat = categoryAdapter.getCategory(position);
		Intent intent = new Intent(CategoryListActivity.this,
				CategoryGridViewActivity.class);
		// These keys must match what CategoryGridViewActivity reads; categoryId also selects its
		// cache entry for the image count.
		intent.putExtra("category", cat.getName());
		intent.putExtra("categoryId", cat.getCategoryId());
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
