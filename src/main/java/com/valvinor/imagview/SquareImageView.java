package com.valvinor.imagview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView with the three standard constructors, so it works both from code and from XML
 * inflation.
 */
public class SquareImageView extends ImageView {

	/**
	 * Instantiates a new square image view.
	 * 
	 * @param context
	 *            the context
	 */
	public SquareImageView(Context context) {
		super(context);
	}

	/**
	 * Instantiates a new square image view.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Instantiates a new square image view.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 * @param defStyleAttr
	 *            the def style attr
	 */
	public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Measurement is handed to ImageView unchanged, so nothing here makes the height equal the
	 * width.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
