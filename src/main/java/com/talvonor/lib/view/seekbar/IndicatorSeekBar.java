/*
 * Maps the base SeekBar's tick index, 0 to tickCount - 1, onto values from min to max through a
 * float step size. Callers and the listener see range values, while state restore, key stepping
 * and accessibility run on the raw tick index, switched by the mRestoring and mStepping flags.
 * Each setter for min, max or tick count recomputes the base max; the stored tick index stays put
 * when they change, so the value it stands for moves with them.
 */
package com.talvonor.lib.view.seekbar;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar over a range from min to max in tick steps (tick count: the values it can stop at,
 * ends included); progress is a value of that range.
 */
public class IndicatorSeekBar extends AppCompatSeekBar {
    private int mMin;
    private int mMax;
    /**
     * The default of 2 gives just the two ends of the range.
     */
    private int mTickCount = 2;
    private OnSeekChangeListener mListener;
    /**
     * True only while restoring, when the value passed to setProgress is already a tick index.
     */
    private boolean mRestoring;
    /**
     * True while the base class steps by key or accessibility, so getProgress hands it the tick
     * index it adds to.
     */
    private boolean mStepping;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every progress change, from the user or from code, reaches onSeeking as a range value.
        super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int step, boolean fromUser) {
                if (mListener != null) {
                    mListener.onSeeking(new SeekParams(IndicatorSeekBar.this, getRangeProgress(), fromUser));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mListener != null) mListener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mListener != null) mListener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
        updateSteps();
    }

    @Override
    public synchronized void setMin(int min) {
        mMin = min;
        updateSteps();
    }

    @Override
    public synchronized void setMax(int max) {
        mMax = max;
        updateSteps();
    }

    public void setTickCount(int tickCount) {
        // Fewer than two ticks is raised to two, so the step divisor is never below 1.
        mTickCount = Math.max(2, tickCount);
        updateSteps();
    }

    /** Sets the value of the range; it snaps to the nearest tick. */
    @Override
    public synchronized void setProgress(int value) {
        if (mRestoring) {
            super.setProgress(value);
            return;
        }
        // Example: min 0, max 100, 5 ticks gives a step of 25; a value of 60 becomes tick
        // round(2.4) = 2, which reads back as 50.
        super.setProgress(Math.round((value - mMin) / stepSize()));
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Saved state holds the raw tick index, so the conversion in setProgress must be skipped
        // during restore.
        mRestoring = true;
        try {
            super.onRestoreInstanceState(state);
        } finally {
            mRestoring = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        mStepping = true;
        try {
            return super.onKeyDown(keyCode, event);
        } finally {
            mStepping = false;
        }
    }

    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        mStepping = true;
        try {
            return super.performAccessibilityAction(action, arguments);
        } finally {
            mStepping = false;
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        mStepping = true;
        try {
            super.onInitializeAccessibilityNodeInfo(info);
        } finally {
            mStepping = false;
        }
    }

    /**
     * The value of the range the bar is at; the tick while the base bar steps it by key or
     * accessibility action, or tells accessibility where it is.
     */
    @Override
    public synchronized int getProgress() {
        return mStepping ? super.getProgress() : getRangeProgress();
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        mListener = listener;
    }

    private int getRangeProgress() {
        // Example: min 10, max 20, 3 ticks gives a step of 5; tick 1 reads as round(15.0) = 15.
        return Math.round(mMin + super.getProgress() * stepSize());
    }

    private float stepSize() {
        // Float division spreads uneven ranges, e.g. 0 to 10 over 4 ticks gives a step of about
        // 3.33.
        return (mMax - mMin) / (float) (mTickCount - 1);
    }

    private void updateSteps() {
        // If the base constructor calls setMin or setMax, mTickCount is still 0 then, since this
        // class's field initializers run after it; the check keeps the base max from being set to
        // -1.
        if (mTickCount > 0) {
            super.setMax(mTickCount - 1);
        }
    }
}
