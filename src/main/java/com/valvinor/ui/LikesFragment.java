package com.valvinor.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.valvinor.R;
import com.valvinor.imageloader.ImageLoader;

/**
 * Grid of liked wallpapers. It rebuilds its list when returning from a full-screen view it opened.
 */
public class LikesFragment extends Fragment {
	private LikesAdapter adapter;
	GridView gridView;
	private RelativeLayout emptyView; // empty view in case the likes is empty to guide the user what u want to do
	ImageLoader imageLoader;
	// the preference holding the JSON array of thumbnail URLs that the grid shows
	String listKey = "likelisturl";
	@Override
	public void onResume() {
		super.onResume();
		// LikesAdapter.getView loads images through this field on the fragment.
		imageLoader = ImageLoader.getInstance();
		SharedPreferences sharedPreferences = getActivity().getSharedPreferences("WALLPAPER_V_PREFERENCES", Context.MODE_PRIVATE);
		// A refresh needs both flags set. They are cleared before the refresh, so it happens once
		// per return.
		if (sharedPreferences.getBoolean("hasFromLike", false) && sharedPreferences.getBoolean("isBackPressed", false)) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean("hasFromLike", false);
			editor.putBoolean("isBackPressed", false);
			editor.commit();
			refreshAdapter();
		}
	}
	void refreshAdapter () {
		// recreate the adapter so it reads the current likes list
		adapter = new LikesAdapter(this, getActivity().getApplicationContext());
		gridView.setAdapter(adapter);
	}
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.likes_fragment, container, false);
		setHasOptionsMenu(true);
		gridView = (GridView)view.findViewById(R.id.gridview);
		adapter = new LikesAdapter(this,getActivity().getApplicationContext());
		gridView.setAdapter(adapter);
		emptyView = (RelativeLayout)view.findViewById(R.id.emptyview);
		// The empty view is shown instead of the grid while the adapter count is zero.
		gridView.setEmptyView(emptyView);
		gridView.setOnItemClickListener(new GridItemClickListener(this));
		return view;
	}
}
