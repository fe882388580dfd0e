package com.valvinor.ui;

/**
 * The drawer's Downloads entry: the likes grid over the downloaded wallpapers.
 */
public class DownloadsFragment extends LikesFragment {

	public DownloadsFragment() {
		listKey = "downloadlist";
	}
}
