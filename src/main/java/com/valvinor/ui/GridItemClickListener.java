/*
 * Handles taps on the likes grid: the tapped ImageUrl's URL goes to a new LoadWallpaperTask, which
 * looks up the wallpaper and opens it full screen.
 */
package com.valvinor.ui;

import android.view.View;
import android.widget.AdapterView;

import com.valvinor.model.ImageUrl;

class GridItemClickListener implements AdapterView.OnItemClickListener {
	final LikesFragment holder;
	GridItemClickListener(LikesFragment holder) {
		this.holder = holder;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ImageUrl image = (ImageUrl)parent.getItemAtPosition(position);
		new LoadWallpaperTask(holder).execute(image.getUrl());
		
	}
}
