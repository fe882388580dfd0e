package com.valvinor.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.valvinor.R;

/**
 * The drawer's Search entry: the text submitted is searched for and the matching thumbnails fill
 * the grid, which opens them as the likes grid does.
 */
public class SearchFragment extends LikesFragment implements TextView.OnEditorActionListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.search_fragment, container, false);
		gridView = (GridView) view.findViewById(R.id.gridview);
		gridView.setOnItemClickListener(new GridItemClickListener(this));
		((TextView) view.findViewById(R.id.searchtext)).setOnEditorActionListener(this);
		return view;
	}

	/**
	 * The results stay as they were when the user comes back from a wallpaper.
	 */
	@Override
	void refreshAdapter() {
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
		new SearchTask(this).execute(textView.getText().toString());
		return true;
	}
}
