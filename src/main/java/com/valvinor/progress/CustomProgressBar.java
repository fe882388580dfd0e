/*
 * Draws a horizontal row of round dots, one in the active colour and the rest in translucent
 * black. A ProgressAnimator posted on this view's Handler moves the selected dot and redraws.
 * startAnimation resets and restarts that loop, and detaching from the window stops it. The height
 * is fixed to one dot's diameter plus vertical padding.
 */
package com.valvinor.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.valvinor.R;

/**
 * Custom progress view using animated dots
 */
public class CustomProgressBar extends View {
    private float radius;
    private Paint active = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint inactive = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * ProgressAnimator reads and changes selectedDot and direction. direction is +1 or -1. A
     * selectedDot of -1 lights no dot.
     */
    int dotsCount = 3, selectedDot, direction = 1;
    private int measuredWidth;
    private int measuredHeight;
    Handler handler = new Handler();
    private int dotSpacing = 4;
    Runnable animator = new ProgressAnimator(this);


    public CustomProgressBar(Context context) {
        super(context);
        init(context);

    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomProgressBar(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    private void init(Context context) {
        radius = context.getResources().getDimension(R.dimen.circle_indicator_radius);

        active.setStyle(Paint.Style.FILL);
        active.setColor(getResources().getColor(R.color.menuselected));

        inactive.setStyle(Paint.Style.FILL);
        inactive.setColor(0x33000000);

        startAnimation();
    }

    public void setDotsCount(int count) {
        dotsCount = count;
    }

    public void startAnimation() {
        selectedDot = -1;
        // Removing any queued run first keeps a single loop going, even though both init and
        // onAttachedToWindow call this.
        handler.removeCallbacks(animator);
        handler.post(animator);

    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(animator);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = (int) radius * 2 + getPaddingBottom() + getPaddingTop();

        setMeasuredDimension(measuredWidth, measuredHeight);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float shiftBy = 2 * radius + dotSpacing;
        // Start x comes from the width minus all diameters and gaps, halved. For width 300, radius
        // 10, 3 dots and spacing 4, cX = (300 - 60 - 8) / 2 = 116, and each later dot is 2 *
        // radius + 4 = 24 further right.
        float cX = (measuredWidth - (2 * radius * (dotsCount)) - (dotsCount - 1) * dotSpacing) / 2;
        float cY = measuredHeight / 2;

        for (int i = 0; i < dotsCount; i++) {
            if (i == selectedDot)
                canvas.drawCircle(cX, cY, radius, active);
            else
                canvas.drawCircle(cX, cY, radius, inactive);

            cX += shiftBy;
        }
    }
}
