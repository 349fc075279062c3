/*
 * Draws a row of dots, one per item of the attached ViewPager's adapter, filling the selected
 * page's dot and outlining the rest. setupWithViewPager registers this view as a page-change
 * listener; onPageSelected then stores the new position in mCurrent and redraws. count() is read
 * on every measure and draw, so with no pager or adapter the view draws nothing and measures to
 * its padding.
 */
package com.talvonor.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * One dot per page of a pager, the current page's filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint mFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius in pixels: 4dp, so 8 pixels at density 2. Each dot takes a slot of three radii,
     * its diameter plus one radius of gap.
     */
    private final float mRadius;
    private ViewPager mViewPager;
    private int mCurrent;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 4 * getResources().getDisplayMetrics().density;
        mFill.setColor(0xFF1F7A8C);
        mStroke.setStyle(Paint.Style.STROKE);
        mStroke.setColor(0xFF9E9E9E);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        // Detaching from the previous pager stops it from moving this indicator after a switch.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mCurrent = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(this);
        invalidate();
    }

    private int count() {
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 5 pages at radius 8 give 5 * 24 = 120 pixels of width, and 16 + 2 pixels of
        // height, each plus padding.
        int width = (int) (count() * mRadius * 3 + getPaddingLeft() + getPaddingRight());
        int height = (int) (mRadius * 2 + getPaddingTop() + getPaddingBottom() + 2);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        // Centres the row, with the first dot's centre half a slot (1.5 radii) past the row's left
        // edge. For width 200, 5 dots and radius 8: (200 - 120) / 2 + 12 = 52, then 76, 100, 124
        // and 148.
        float start = (getWidth() - count * mRadius * 3) / 2f + mRadius * 1.5f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + i * mRadius * 3, y, mRadius, i == mCurrent ? mFill : mStroke);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrent = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
