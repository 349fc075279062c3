/*
 * A ViewPager that neither intercepts nor handles touches until horizontal gestures are enabled,
 * so while they are off its pages change only from code, such as setCurrentItem.
 */
package com.talvonor.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager that changes pages only when told to, unless horizontal swiping is turned on.
 */
public class NonSwipeableViewPager extends ViewPager {
    private boolean mHorizontalGestureEnabled;

    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHorizontalGestureEnabled(boolean enabled) {
        mHorizontalGestureEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While gestures are disabled, the short-circuit skips the ViewPager's handling and
        // returns false, so the pager does not take the touch stream from its children.
        return mHorizontalGestureEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mHorizontalGestureEnabled && super.onTouchEvent(ev);
    }
}
