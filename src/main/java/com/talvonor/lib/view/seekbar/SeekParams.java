package com.talvonor.lib.view.seekbar;

/**
 * Where an IndicatorSeekBar is while the user moves it.
 */
public class SeekParams {
    public final IndicatorSeekBar seekBar;
    public final int progress;
    public final boolean fromUser;

    /**
     * Only IndicatorSeekBar creates these; progress is the value in the range.
     */
    SeekParams(IndicatorSeekBar seekBar, int progress, boolean fromUser) {
        this.seekBar = seekBar;
        this.progress = progress;
        this.fromUser = fromUser;
    }
}
