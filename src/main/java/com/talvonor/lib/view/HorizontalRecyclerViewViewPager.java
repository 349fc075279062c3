package com.talvonor.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A photo pager inside a list row: while the user swipes it, the list around it does not take the
 * gesture, unless the parent is allowed to swipe too.
 */
public class HorizontalRecyclerViewViewPager extends ViewPager {
    /**
     * Off by default, so the pager keeps the gesture to itself.
     */
    private boolean mParentSwipeEnabled;

    public HorizontalRecyclerViewViewPager(Context context) {
        super(context);
    }

    public HorizontalRecyclerViewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentSwipeEnabled(boolean enabled) {
        mParentSwipeEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Each intercept pass asks the ancestors to stay out of this gesture, so the list around
        // the pager cannot take over a horizontal swipe.
        if (!mParentSwipeEnabled && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
