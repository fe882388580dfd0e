/*
 * Supplies ViewPager pages for a list of featured categories, each page an inflated layout whose
 * image is loaded through the shared ImageLoader and opens that category when clicked.
 * instantiateItem adds the page to the pager and returns the page view itself as its key, which
 * isViewFromObject compares against and destroyItem removes.
 */
package com.valvinor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valvinor.R;
import com.valvinor.imageloader.ImageLoader;
import com.valvinor.model.FeaturedCategory;

import java.util.List;

public class FeaturedPagerAdapter extends PagerAdapter {
    List<FeaturedCategory> items;
    Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;

    public FeaturedPagerAdapter(Context context, List<FeaturedCategory> items){
        this.context = context;
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object is the page view returned by instantiateItem, so an identity comparison
        // is enough; the cast expects the layout root to be a RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot false leaves the adding of the view to the explicit addView
        // call below.
        View itemView = inflater.inflate(R.layout.viewpager_item, container, false);

        FeaturedCategory item = items.get(position);
        // Locate the ImageView in viewpager_item.xml
        imageView = (ImageView) itemView.findViewById(R.id.imageurl);
        // Set the image into the ImageView
        imageLoader.loadImage(context, imageView, item.getImageUrl());

        imageView.setOnClickListener(new FeaturedItemClickListener(this,position));
        ViewPager vp = (ViewPager) container;
        vp.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove viewpager_item.xml from ViewPager
        ((ViewPager) container).removeView((RelativeLayout) object);
    }
}
