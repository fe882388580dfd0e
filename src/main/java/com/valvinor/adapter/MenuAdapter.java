/*
 * Renders menu items as uppercase titles in a list and highlights the row whose position equals
 * the selected index held in SessionCache, painting every other row black.
 */
package com.valvinor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valvinor.R;
import com.valvinor.cache.SessionCache;
import com.valvinor.model.MenuItem;

import java.util.List;

public class MenuAdapter extends ArrayAdapter {
    private List<MenuItem> items;
    private TextView titleView;

    @Override
    public Object getItem(int i) {
        return getMenuItem(i);
    }

    public MenuAdapter(Context context, int textViewResourceId, List items){
        super(context, textViewResourceId, items);
        this.items = items;
     }
    public MenuItem getMenuItem(int position){
        return items.get(position);
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
         // No view holder is kept, so the title view is looked up again on each bind and stored in
         // a field that only this call uses.
         View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.menu_item_list_view, null);
        }

        MenuItem menuItem = items.get(position);

        titleView = (TextView) v.findViewById(R.id.menu_item_tv);
        // A title of "Wallpapers" is shown as "WALLPAPERS".
        titleView.setText(menuItem.getTitle().toUpperCase());

        // The background is set in both branches because a recycled view may still carry the
        // highlight from another position.
        if (position == SessionCache.getInstance().getIndex()){
            v.setBackgroundColor(getContext().getResources().getColor(R.color.menuselected));
        }
        else{
            v.setBackgroundColor(Color.BLACK);
        }
        return v;
    }

}
