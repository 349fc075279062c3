/*
 * Callbacks for an IndicatorSeekBar's progress updates and for the start and end of a user's
 * touch.
 */
package com.talvonor.lib.view.seekbar;

/**
 * Hears an IndicatorSeekBar being moved.
 */
public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
