/*
 * Caches the title, see-all text, three thumbnail views and see-all icon of one category row
 * between getView calls.
 */
package com.valvinor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RowViewHolder {
    TextView nameView;
    TextView seeAllTextView;
    ImageView imageOneView;
    ImageView imageTwoView;
    ImageView imageThreeView;
    ImageView seeAllImageView;

}
