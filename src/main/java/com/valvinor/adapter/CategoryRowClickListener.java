/*
 * Handles a click on one of a category row's views, using the view id to pick the destination.
 * Clicking one of the three thumbnails opens WallpaperFullScreenActivity with the wallpaper that
 * WallpaperRepository maps to that thumbnail URL. Clicking the see-all text or icon opens
 * CategoryGridViewActivity with the row's title and category id.
 */
package com.valvinor.adapter;

import android.content.Intent;
import android.view.View;

import com.valvinor.CategoryGridViewActivity;
import com.valvinor.R;
import com.valvinor.WallpaperFullScreenActivity;
import com.valvinor.model.ImageBundle;
import com.valvinor.wallpaper.data.WallpaperRepository;

class CategoryRowClickListener implements View.OnClickListener {
    final CategoryRowAdapter adapter;
    private int position;

    CategoryRowClickListener(CategoryRowAdapter adapter,int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The row is fetched from the adapter at click time, so it reflects the adapter's current
        // rows list.
        ImageBundle row = adapter.rows.get(position);
        Intent intent = null;
        // Only the three thumbnail ids create the full-screen intent here; the see-all cases build
        // their own, and any other id matches no case, so no activity is started.
        if (view.getId() ==R.id.imageone || view.getId() ==R.id.imagetwo || view.getId() == R.id.imagethree) {
            intent = new Intent(adapter.getContext(), WallpaperFullScreenActivity.class);
        }

        switch(view.getId()){
            case R.id.imageone:
                // Index 0 matches the URL the adapter loaded into imageone, so the lookup returns
                // the wallpaper shown in that slot.
                intent.putExtra("wallpaperinfoclass", WallpaperRepository.getInstance().getWallpaperByThumbUrl(row.getImageUrls()[0]));  //get wallpaper object associated with imageurl clicked
                adapter.getContext().startActivity(intent);
                break;
            case R.id.imagetwo:

                intent.putExtra("wallpaperinfoclass", WallpaperRepository.getInstance().getWallpaperByThumbUrl(row.getImageUrls()[1]));  //get wallpaper object associated with imageurl clicked
                adapter.getContext().startActivity(intent);
                break;
            case R.id.imagethree:

                intent.putExtra("wallpaperinfoclass", WallpaperRepository.getInstance().getWallpaperByThumbUrl(row.getImageUrls()[2]));  //get wallpaper object associated with imageurl clicked
                adapter.getContext().startActivity(intent);
                break;
            case R.id.seealltv:
                intent = new Intent(adapter.getContext(), CategoryGridViewActivity.class);
                intent.putExtra("category",row.getTitle());
                intent.putExtra("categoryId",row.getCategoryId());
                adapter.getContext().startActivity(intent);
                break;
            case R.id.seealliv:
                intent = new Intent(adapter.getContext(), CategoryGridViewActivity.class);
                intent.putExtra("category",row.getTitle());
                intent.putExtra("categoryId",row.getCategoryId());
                adapter.getContext().startActivity(intent);
                break;
        }
    }
}
