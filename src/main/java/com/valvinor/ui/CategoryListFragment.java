/*
 * onCreateView builds an adapter over a snapshot of the session cache's categories and makes this
 * fragment the click listener. onItemClick maps the tapped position back to its Category and
 * starts the grid activity with that category's name and id.
 */
package com.valvinor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.valvinor.CategoryGridViewActivity;
import com.valvinor.R;
import com.valvinor.adapter.CategoryListAdapter;
import com.valvinor.cache.SessionCache;
import com.valvinor.model.Category;

import java.util.ArrayList;

/**
 * The drawer's Categories entry: every cached category with its count; a tap opens its grid.
 */
public class CategoryListFragment extends Fragment implements OnItemClickListener {

	/**
	 * Created in onCreateView. onItemClick reads from it, which works because taps can only arrive
	 * once the list view exists.
	 */
	private CategoryListAdapter categoryAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.list_fragment, container, false);
		ListView listView = (ListView) view.findViewById(R.id.categorylist);
		// The list is copied from the cache's values when the view is made, so categories cached
		// later appear only when the view is created again. The order is whatever the map's values
		// give.
		categoryAdapter = new CategoryListAdapter(getActivity(), R.layout.category_list_item,
				new ArrayList<Category>(SessionCache.getInstance().getEntries().values()));
		listView.setAdapter(categoryAdapter);
		listView.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Category category = categoryAdapter.getCategory(position);
		Intent intent = new Intent(getActivity(), CategoryGridViewActivity.class);
		// Extras are looked up by key, so the receiving activity must read these same two names.
		intent.putExtra("category", category.getName());
		intent.putExtra("categoryId", category.getCategoryId());
		startActivity(intent);
	}
}
