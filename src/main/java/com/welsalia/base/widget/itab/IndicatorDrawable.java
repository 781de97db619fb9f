/*
 * A Drawable that paints its bounds as a pill. The colour is chosen at each draw from the
 * context's night-mode bits, so a theme change shows on the next draw. The width and height
 * setters only store values; IQMUITabSegment reads them to compute the bounds and then calls draw.
 */
package com.welsalia.base.widget.itab;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The selected-tab indicator of IQMUITabSegment: a rounded bar of indicatorWidth x
 * indicatorHeight, in getDarkColor() under a night theme and getLightColor() otherwise.
 */
public abstract class IndicatorDrawable extends Drawable {

    private final Context mContext;
    /**
     * Anti-aliased so the rounded ends stay smooth.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mIndicatorWidth;
    private int mIndicatorHeight;

    public IndicatorDrawable(Context context) {
        mContext = context;
    }

    public abstract int getLightColor();

    public abstract int getDarkColor();

    public int getIndicatorWidth() {
        return mIndicatorWidth;
    }

    public void setIndicatorWidth(int indicatorWidth) {
        mIndicatorWidth = indicatorWidth;
    }

    public int getIndicatorHeight() {
        return mIndicatorHeight;
    }

    public void setIndicatorHeight(int indicatorHeight) {
        mIndicatorHeight = indicatorHeight;
    }

    @Override
    public void draw(Canvas canvas) {
        // uiMode is masked to its night bits, so UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both
        // give the light colour.
        int night = mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        mPaint.setColor(night == Configuration.UI_MODE_NIGHT_YES ? getDarkColor() : getLightColor());
        Rect bounds = getBounds();
        // A radius of half the height gives fully round ends; a bar 6 px tall gets a radius of 3.
        float radius = bounds.height() / 2f;
        canvas.drawRoundRect(new RectF(bounds), radius, radius, mPaint);
    }

    /**
     * The intrinsic size is the configured indicator size, which is 0 until set.
     */
    @Override
    public int getIntrinsicWidth() {
        return mIndicatorWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mIndicatorHeight;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    /**
     * Reported as translucent because the rounded ends leave pixels of the bounds uncovered.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
