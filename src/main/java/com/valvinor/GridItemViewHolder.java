/*
 * Caches a grid cell's picture and spinner views so recycled cells skip repeated view lookups.
 */
package com.valvinor;

import android.widget.ImageView;

import com.valvinor.progress.CustomProgressBar;

class GridItemViewHolder {

    ImageView picture;

    CustomProgressBar spinner;
}
