/*
 * Tints the background of any view with the highlight colour when checked and white otherwise. A
 * TextView also gets the opposite text colours, so the text stays readable against the fill.
 */
package com.talvonor.lib.util.factory;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.talvonor.lib.util.BaseRemoteConfigViewFactory;
import com.talvonor.lib.util.FirebaseRemoteConfigUtil;
import com.talvonor.motif.factory.MotifFactory;

/**
 * Filter toggles (beds, baths, pets, property types): filled with the highlight colour and
 * white text when checked, white with highlight text when not.
 */
public class FilterToggleButtonViewFactory extends BaseRemoteConfigViewFactory<View> {
    /**
     * The checked set must come first, because the empty set matches every state.
     */
    private static final int[][] STATES = {{android.R.attr.state_checked}, {}};

    public FilterToggleButtonViewFactory(FirebaseRemoteConfigUtil remoteConfigUtil) {
        super(remoteConfigUtil);
    }

    @Override
    public void onViewCreated(MotifFactory factory, Context context, View view, AttributeSet attrs) {
        Integer color = getHighlightColor();
        if (color == null) {
            return;
        }
        // The background tint is applied to any view type; only the text colour needs a TextView.
        ViewCompat.setBackgroundTintList(view, new ColorStateList(STATES, new int[]{color, Color.WHITE}));
        // Checked gives white text on the highlight fill; unchecked gives highlight text on white.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(new ColorStateList(STATES, new int[]{Color.WHITE, color}));
        }
    }
}
