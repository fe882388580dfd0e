/*
 * Supplies grid cells for a category's images. Each new cell is inflated once, its picture and
 * spinner views are cached in a GridItemViewHolder stored as the view's tag, and recycled cells
 * reuse that holder. For each position the spinner is made visible and the activity's imageLoader
 * is asked to load the item's URL into the picture, together with that spinner. Errors during
 * binding are passed to d.c, and the view is returned either way.
 */
package com.valvinor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.b.a.d;
import com.valvinor.model.ImageUrl;
import com.valvinor.progress.CustomProgressBar;

import java.util.List;

class CategoryGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * Held by reference as passed in, so getCount and getItemAt read the caller's list as it
     * stands at each call.
     */
    private List<ImageUrl> items;

    /**
     * Overwritten on every getView call, so it holds the item bound most recently, not the item of
     * any one cell.
     */
    private ImageUrl currentItem;

    final CategoryGridViewActivity activity;

    public CategoryGridAdapter(CategoryGridViewActivity activity, Context context, List<ImageUrl> items) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public ImageUrl getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        try {

            GridItemViewHolder holder;
            // A null convertView means no recycled cell is available, so a new one is inflated;
            // otherwise the holder tagged on the reused view is taken.
            if (convertView == null) {
                view = inflater.inflate(R.layout.gridview_item, parent, false);
                holder = new GridItemViewHolder();
                holder.picture = (ImageView) view.findViewById(R.id.picture);
                holder.spinner = (CustomProgressBar) view.findViewById(R.id.spinnerforimagegrid);

                view.setTag(holder);

            } else {
                holder = (GridItemViewHolder) view.getTag();
            }

            // The inner catch keeps a failed image load from losing the cell; if inflation itself
            // fails, the outer catch leaves view as convertView.
            try {
                currentItem = getItemAt(position);
                holder.spinner.setVisibility(View.VISIBLE);
                activity.imageLoader.loadImageWithProgress(
                        activity.getApplicationContext(),
                        holder.picture, currentItem.getUrl(), holder.spinner);
            }catch (Exception e){
                d.c(e.getMessage());
            }

        } catch (Exception e) {
            d.c(e.getMessage());
        }
        return view;
    }


}
