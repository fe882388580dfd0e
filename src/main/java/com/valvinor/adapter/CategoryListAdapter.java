/*
 * Binds a list of Category objects into list rows, each showing a thumbnail, the name and an image
 * count. getView recycles row views through a CategoryViewHolder stored in the view's tag, and
 * every thumbnail is loaded through the shared ImageLoader instance.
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
import com.valvinor.model.Category;

import java.util.List;

public class CategoryListAdapter extends ArrayAdapter {
    /**
     * This is the same list handed to the superclass, and getCount and getView read this
     * reference, so positions match what ArrayAdapter sees.
     */
    private List<Category> categories;
    private Context context;
    private ImageLoader imageLoader;
    @Override
    public Object getItem(int i) {
        return getCategory(i);
    }
    public CategoryListAdapter(Context context, int textViewResourceId, List items){
        super(context, textViewResourceId, items);
        categories = items;
        this.context = context;
        imageLoader = ImageLoader.getInstance();
     }
    public Category getCategory(int position){
        return categories.get(position);
    }
    @Override
    public int getCount() {
        return categories.size();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        CategoryViewHolder holder;
        View v = convertView;
        // The three child views are looked up only for a freshly inflated row; a recycled row
        // reuses the holder saved in its tag.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.category_list_item, null);
            holder = new CategoryViewHolder();
            holder.imageView = (ImageView) v.findViewById(R.id.categoryimage);
            holder.nameView = (TextView) v.findViewById(R.id.categorylistname);
            holder.countView = (TextView) v.findViewById(R.id.categorylistcount);
            v.setTag(holder);
        }
        else{
            holder = (CategoryViewHolder) v.getTag();
        }
        Category category = categories.get(position);
        holder.nameView.setText(category.getName());
        // getImageCount returns an object whose text form is shown, so a count of 12 reads as "12
        // wallpapers".
        holder.countView.setText(category.getImageCount().toString()+" wallpapers");
        imageLoader.loadImage(context, holder.imageView, category.getThumbUrl());
        return v;
    }
}
