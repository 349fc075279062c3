/*
 * Gives a SwitchCompat two-state tints. When checked, the thumb is the highlight colour and the
 * track is the colour passed through darker with 0.7; when unchecked, they are light gray and
 * gray. Other views, or a null colour, are left alone.
 */
package com.talvonor.lib.util.factory;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.talvonor.lib.util.BaseRemoteConfigViewFactory;
import com.talvonor.lib.util.FirebaseRemoteConfigUtil;
import com.talvonor.motif.factory.MotifFactory;

/**
 * Switches: thumb in the highlight colour and track in a darker shade of it when on.
 */
public class SwitchCompatViewFactory extends BaseRemoteConfigViewFactory<View> {
    /**
     * The checked set must come before the empty set, which matches every state.
     */
    private static final int[][] STATES = {{android.R.attr.state_checked}, {}};

    public SwitchCompatViewFactory(FirebaseRemoteConfigUtil remoteConfigUtil) {
        super(remoteConfigUtil);
    }

    @Override
    public void onViewCreated(MotifFactory factory, Context context, View view, AttributeSet attrs) {
        Integer color = getHighlightColor();
        if (color != null && view instanceof SwitchCompat) {
            SwitchCompat switchCompat = (SwitchCompat) view;
            switchCompat.setThumbTintList(new ColorStateList(STATES, new int[]{color, Color.LTGRAY}));
            // The track's unchecked gray is darker than the thumb's light gray, so the two stay
            // apart.
            switchCompat.setTrackTintList(new ColorStateList(STATES, new int[]{darker(color, 0.7f), Color.GRAY}));
        }
    }
}
