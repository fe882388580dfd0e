package com.valvinor.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valvinor.R;
import com.valvinor.adapter.CategoryRowAdapter;
import com.valvinor.adapter.FeaturedPagerAdapter;
import com.valvinor.model.ImageBundle;
import com.valvinor.wallpaper.data.WallpaperRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The Featured home tab: a pager of the popular categories above one row per category, five rows
 * at first and five more each time the list is scrolled to a stop.
 */
public class FeaturedHomeFragment extends Fragment {

	ListView categoryList;
	View footerView;
	CategoryRowAdapter categoryAdapter;
	List<ImageBundle> categories;
	int pageLimit = 5;
	boolean loadingMore;
	boolean allLoaded;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.list_fragment, container, false);
		categoryList = (ListView) view.findViewById(R.id.categorylist);
		footerView = inflater.inflate(R.layout.list_footer, categoryList, false);
		// A new view shows none of the rows yet, so its first load fills the first pageLimit rows.
		categoryAdapter = null;
		new FeaturedCategoryLoadTask(this).execute();
		return view;
	}

	void addHeader(LayoutInflater inflater) {
		ViewPager pager = (ViewPager) inflater.inflate(R.layout.featured_pager, categoryList, false);
		pager.setAdapter(new FeaturedPagerAdapter(getActivity(),
				WallpaperRepository.getInstance().getPopularCategories()));
		categoryList.addHeaderView(pager);
	}

	/**
	 * The rows of the first count categories that the list does not show yet. Runs off the main
	 * thread.
	 */
	List<ImageBundle> loadCategories(int count) {
		List<ImageBundle> rows = fetchRows(count);
		int shown = categoryAdapter == null ? 0 : categoryAdapter.getCount();
		return new ArrayList<ImageBundle>(rows.subList(Math.min(shown, rows.size()), rows.size()));
	}

	List<ImageBundle> fetchRows(int count) {
		return WallpaperRepository.getInstance().getFeaturedWallpapers(count);
	}
}
