package com.valvinor.ui;

import com.valvinor.model.ImageBundle;
import com.valvinor.wallpaper.data.WallpaperRepository;

import java.util.List;

/**
 * The New home tab: the Top tab's rows with each row's newest wallpapers.
 */
public class NewHomeFragment extends TopHomeFragment {

	@Override
	List<ImageBundle> fetchRows(int count) {
		return WallpaperRepository.getInstance().getNewWallpapers(count);
	}
}
