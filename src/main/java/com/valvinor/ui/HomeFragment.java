/*
 * Hosts the Featured, Top and New home tabs in a FragmentTabHost, each with an indicator inflated
 * from custom_tab, and adds a Categories action that opens CategoryListActivity. Each tab change
 * goes through onTabChanged, which shows the underline inside the new current tab's view and hides
 * the one remembered from the last change. onCreateView calls it once itself, so the Featured
 * underline is visible and remembered from the start.
 */
package com.valvinor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.MenuCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.valvinor.CategoryListActivity;
import com.valvinor.R;

public class HomeFragment extends Fragment implements TabHost.OnTabChangeListener{

	private FragmentTabHost tabHost;
	private TabHost.TabSpec tabSpec;
	private View prevUnderLine,currentUnderLine;
	/**
	 * Stays false until Top or New is chosen; until then prevUnderLine may still be null, so the
	 * featured branch must not touch it.
	 */
	private boolean hasLeftFeatured = false;
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home_fragment, container, false);
		setHasOptionsMenu(true);
		tabHost = (FragmentTabHost)view.findViewById(android.R.id.tabhost);
		tabHost.setup(getActivity(), getChildFragmentManager(), R.layout.home_fragment);
		tabHost.setOnTabChangedListener(this);
		//******tab 1*******
		View tabview = createTabView(getActivity(), "Featured");
		tabSpec = tabHost.newTabSpec("featured").setIndicator(tabview);
		tabHost.addTab(tabSpec, FeaturedHomeFragment.class, null);

		//******tab 2*******
		tabview = createTabView(getActivity(), "Top");
		tabSpec = tabHost.newTabSpec("top").setIndicator(tabview);
		tabHost.addTab(tabSpec, TopHomeFragment.class, null);

		//******tab 3*******
		tabview = createTabView(getActivity(), "New");
		tabSpec = tabHost.newTabSpec("new").setIndicator(tabview);
		tabHost.addTab(tabSpec, NewHomeFragment.class, null);

		// Marks the first tab's underline and sets prevUnderLine, which the top and new branches
		// then hide without a null check.
		onTabChanged("featured");
		return view;
	}
	@Override
	public void onCreateOptionsMenu (Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		MenuItem item = menu.add("Categories");
		item.setIcon(R.drawable.category_icon);
		MenuCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_IF_ROOM);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The item is found by its title, so this text must match the one given to menu.add; every
		// item is reported handled.
		if ( item.getTitle().equals("Categories") ){
			startActivity(new Intent(getActivity(), CategoryListActivity.class));
		}
		return true;
	}
	@Override
	public void onTabChanged(final String tabId) {
		if (tabId.equals("featured")) {
			// getCurrentTabView already returns the newly selected tab here, while prevUnderLine
			// still holds the last tab's underline.
			currentUnderLine = tabHost.getCurrentTabView().findViewById(R.id.underlinetab);
			currentUnderLine.setVisibility(View.VISIBLE);
			if (hasLeftFeatured) {
				prevUnderLine.setVisibility(View.GONE);
			}
			prevUnderLine = currentUnderLine;
		} else if (tabId.equals("top")) {
			hasLeftFeatured = true;
			currentUnderLine = tabHost.getCurrentTabView().findViewById(R.id.underlinetab);
			currentUnderLine.setVisibility(View.VISIBLE);
			// Switching Top to New, for example, hides Top's underline and then remembers New's
			// for the next change.
			prevUnderLine.setVisibility(View.GONE);
			prevUnderLine = currentUnderLine;
		} else if (tabId.equals("new")) {
			hasLeftFeatured = true;
			currentUnderLine = tabHost.getCurrentTabView().findViewById(R.id.underlinetab);
			currentUnderLine.setVisibility(View.VISIBLE);
			prevUnderLine.setVisibility(View.GONE);
			prevUnderLine = currentUnderLine;
		}
	}

	private static View createTabView(final Context context, final String text) {
		View view = LayoutInflater.from(context).inflate(R.layout.custom_tab, null, false);
		TextView tabText = (TextView) view.findViewById(R.id.tabtitle);
		tabText.setText(text);
		return view;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		this.tabHost = null;
		this.tabSpec = null;
		this.prevUnderLine = null;
		this.currentUnderLine = null;
	}
}
