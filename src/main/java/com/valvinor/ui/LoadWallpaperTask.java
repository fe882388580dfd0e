/*
 * Turns a tapped thumbnail URL into full wallpaper details and shows them full screen.
 * onPreExecute shows a progress dialog. doInBackground looks up the WallpaperInfo through
 * WallpaperRepository using only the first URL. onPostExecute starts WallpaperFullScreenActivity
 * with the result and sets the hasFromLike flag, which LikesFragment.onResume checks together with
 * isBackPressed before it rebuilds the grid.
 */
package com.valvinor.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.valvinor.WallpaperFullScreenActivity;
import com.valvinor.model.WallpaperInfo;
import com.valvinor.wallpaper.data.WallpaperRepository;

class LoadWallpaperTask extends AsyncTask<String, Void, WallpaperInfo> {
	final LikesFragment holder; 
	private ProgressDialog progressDialog;
	
	LoadWallpaperTask(LikesFragment holder) {
		this.holder = holder;
	}
	
	
	@Override
	protected WallpaperInfo doInBackground(String... thumbUrl) {
		return fetchWallpaper( thumbUrl );
	}
	
	@Override
	protected void onPreExecute()
	{
		progressDialog = new ProgressDialog(holder.getActivity());
			progressDialog.setMessage("Loading Image ...");
			progressDialog.setMax(100);
			progressDialog.show();
	}
	
	protected WallpaperInfo fetchWallpaper(String ... thumbUrl) {
		return WallpaperRepository.getInstance().getWallpaperByThumbUrl(thumbUrl[0]);
	}
	@Override
	protected void onPostExecute( WallpaperInfo wallpaperInfo ) {
		openFullScreen(wallpaperInfo);
	}
	protected void openFullScreen(final WallpaperInfo wallpaperInfo) {
		
		Intent intent = new Intent(holder.getActivity(), WallpaperFullScreenActivity.class);
		// The result travels under the extra key "wallpaperinfoclass", and a null lookup result is
		// passed on unchanged.
		intent.putExtra("wallpaperinfoclass", wallpaperInfo);
		holder.startActivity(intent);
		SharedPreferences preferences = holder.getActivity().getSharedPreferences("WALLPAPER_V_PREFERENCES", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("hasFromLike", true);
		editor.commit();
		progressDialog.dismiss();
	}

}
