package com.valvinor.ui;

import android.view.LayoutInflater;

import com.valvinor.model.ImageBundle;
import com.valvinor.wallpaper.data.WallpaperRepository;

import java.util.List;

/**
 * The Top home tab: the featured rows without the pager, each row's wallpapers ordered by likes.
 */
public class TopHomeFragment extends FeaturedHomeFragment {

	@Override
	void addHeader(LayoutInflater inflater) {
	}

	@Override
	List<ImageBundle> fetchRows(int count) {
		return WallpaperRepository.getInstance().getTopWallpapers(count);
	}
}
