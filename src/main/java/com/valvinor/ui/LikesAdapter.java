/*
 * Supplies the likes grid with thumbnail cells. One constructor reads the saved URL list from
 * shared preferences and the other takes a ready list. getView loads each thumbnail through the
 * fragment's image loader while a spinner shows. LikesFragment builds a new adapter on each
 * refresh, so the saved list is read once per adapter.
 */
package com.valvinor.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valvinor.R;
import com.valvinor.model.ImageUrl;
import com.valvinor.progress.CustomProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Adapter over thumbnail URLs: the liked ones, stored as a JSON array of strings under the
 * holder's listKey ("likelisturl"), or a list given to it.
 */
class LikesAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<ImageUrl> items = new ArrayList<ImageUrl>();
	final LikesFragment holder;
	public LikesAdapter(LikesFragment holder, final Context context ) {
		this.holder = holder;
      	inflater = LayoutInflater.from(context);
		// Same preferences file that LikesFragment and LoadWallpaperTask use. A missing key leaves
		// the list empty, so the grid shows its empty view.
		SharedPreferences sharedPreferences = holder.getActivity().getSharedPreferences("WALLPAPER_V_PREFERENCES", Context.MODE_PRIVATE);
		String listOfLink = sharedPreferences.getString(holder.listKey, null);
		try {
			if(listOfLink != null ){
				JSONArray jArray  = new JSONArray( listOfLink );
				if(jArray != null && jArray .length() > 0 ){
					for(int i = 0; i < jArray .length(); i++){
						String url = (String) jArray .get(i);
						items.add(new ImageUrl(url));
					}
				}
			}
		 } catch (JSONException e) {
			e.printStackTrace();
		}
	}

	LikesAdapter(LikesFragment holder, Context context, List<ImageUrl> items) {
		this.holder = holder;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public void notifyDataSetChanged(){
		super.notifyDataSetChanged();
		//clear the items
		items = new ArrayList<ImageUrl>();
	}
	@Override
	public int getCount() {
		return items.size();
	}
	public ImageUrl getWallpaper(int position) {
		return items.get(position);
	}
	@Override
	public Object getItem(int position) {	   
		return getWallpaper(position);
	}
	@Override
	public long getItemId(int position) {
		// Every item reports id 0. GridItemClickListener looks items up by position, not id.
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Picture and spinner views are kept as tags, so findViewById runs only when a cell is
		// first inflated and recycled cells reuse them.
		if (view == null) {
			view = inflater.inflate(R.layout.gridview_item, parent, false);
			view.setTag(R.id.picture, view.findViewById(R.id.picture));
			view.setTag(R.id.spinnerforimagegrid, view.findViewById(R.id.spinnerforimagegrid));
		}

		ImageUrl wallpaper = getWallpaper(position);

		ImageView imageView = (ImageView)view.getTag(R.id.picture);
		CustomProgressBar progressBar = ((CustomProgressBar)view.getTag(R.id.spinnerforimagegrid));
		// The spinner is made visible on every bind, recycled cells included, and passed to the
		// loader with the URL.
		progressBar.setVisibility(View.VISIBLE);  
		holder.imageLoader.loadImageWithProgress(holder.getActivity(), imageView, wallpaper.getUrl(), progressBar);

		return view;
	}
}
