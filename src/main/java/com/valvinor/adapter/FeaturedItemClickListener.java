/*
 * Opens CategoryGridViewActivity for the featured category at a fixed pager position, passing its
 * id and, when the session cache holds that category, its name.
 */
package com.valvinor.adapter;

import android.content.Intent;
import android.view.View;

import com.valvinor.CategoryGridViewActivity;
import com.valvinor.cache.SessionCache;
import com.valvinor.model.Category;
import com.valvinor.model.FeaturedCategory;

class FeaturedItemClickListener implements View.OnClickListener {
    final FeaturedPagerAdapter adapter;
    private final int position;

    FeaturedItemClickListener(FeaturedPagerAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
            FeaturedCategory featuredCategory = adapter.items.get(position);
            Intent intent = new Intent(adapter.context, CategoryGridViewActivity.class);
            intent.putExtra("categoryId",featuredCategory.getCategoryId());
            // If the cache has no category for this id, the name lookup throws; the exception is
            // swallowed so the activity still starts with only categoryId.
            try {
                Category category = SessionCache.getInstance().getEntries().get(featuredCategory.getCategoryId());
                intent.putExtra("category", category.getName());
            } catch (Exception e) {
                //do nothing
            }
            adapter.context.startActivity(intent);
    }
}
