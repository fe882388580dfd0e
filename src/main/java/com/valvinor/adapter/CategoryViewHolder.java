/*
 * Caches the three child views of a category list row between getView calls.
 */
package com.valvinor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryViewHolder {
    ImageView imageView;
    TextView nameView;
    TextView countView;
}
