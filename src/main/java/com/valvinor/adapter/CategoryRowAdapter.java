/*
 * Binds ImageBundle rows, each a titled strip of three thumbnails plus a "see all" text and icon,
 * into a list. getView inflates the layout id passed to the constructor, caches child views in a
 * RowViewHolder tag, loads three thumbnails through the shared ImageLoader and attaches a
 * CategoryRowClickListener holding the row position to each of five clickable views. The listeners
 * read the rows field only when clicked, so they act on whatever row sits at that position at that
 * moment.
 */
package com.valvinor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvinor.R;
import com.valvinor.imageloader.ImageLoader;
import com.valvinor.model.ImageBundle;

import java.util.List;

public class CategoryRowAdapter extends ArrayAdapter {

    List<ImageBundle> rows;
    private ImageLoader imageLoader;
    private int layoutId;

    public CategoryRowAdapter(Context context, int textViewResourceId, List rows){
        super(context, textViewResourceId, rows);
        this.rows = rows;
        // The resource id given to the superclass also serves as the row layout inflated in
        // getView.
        layoutId = textViewResourceId;
        imageLoader = ImageLoader.getInstance();
     }

    public ImageBundle getRow(int position){
        return rows.get(position);
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public Object getItem(int i) {
        return getRow(i);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        RowViewHolder holder;
        View v = convertView;

        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(layoutId, null);
            holder = new RowViewHolder();
            holder.nameView = (TextView) v.findViewById(R.id.categoryname);
            holder.seeAllTextView = (TextView) v.findViewById(R.id.seealltv);
            holder.imageOneView = (ImageView) v.findViewById(R.id.imageone);
            holder.imageTwoView = (ImageView) v.findViewById(R.id.imagetwo);
            holder.imageThreeView = (ImageView) v.findViewById(R.id.imagethree);
            holder.seeAllImageView = (ImageView) v.findViewById(R.id.seealliv);
            v.setTag(holder);
        }
        else{
            holder = (RowViewHolder) v.getTag();
        }

        ImageBundle row = rows.get(position);
        holder.nameView.setText(row.getTitle());
        // Each ImageBundle must carry at least three image URLs, since indexes 0 to 2 are read
        // with no length check.
        imageLoader.loadImage(getContext(), holder.imageOneView, row.getImageUrls()[0]);
        imageLoader.loadImage(getContext(), holder.imageTwoView, row.getImageUrls()[1]);
        imageLoader.loadImage(getContext(), holder.imageThreeView, row.getImageUrls()[2]);
        // Listeners are rebuilt on every bind, so a recycled view clicked later points at the
        // position it now shows, not the one it was first inflated for.
        holder.imageOneView.setOnClickListener(new CategoryRowClickListener(this,position));
        holder.imageTwoView.setOnClickListener(new CategoryRowClickListener(this,position));
        holder.imageThreeView.setOnClickListener(new CategoryRowClickListener(this,position));
        holder.seeAllTextView.setOnClickListener(new CategoryRowClickListener(this,position));
        holder.seeAllImageView.setOnClickListener(new CategoryRowClickListener(this,position));
        return v;
    }

    /**
     * Replaces the list read by getCount, getView and the click listeners; views already on screen
     * keep their content until they are bound again.
     */
    public void setRows(List<ImageBundle> rows){
        this.rows = rows;
    }
}
