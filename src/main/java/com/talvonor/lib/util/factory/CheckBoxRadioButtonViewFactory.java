/*
 * Gives any CompoundButton a two-state button tint: the highlight colour when checked and gray
 * otherwise. Other views, or a null highlight colour, leave the view as inflated.
 */
package com.talvonor.lib.util.factory;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.widget.CompoundButtonCompat;

import com.talvonor.lib.util.BaseRemoteConfigViewFactory;
import com.talvonor.lib.util.FirebaseRemoteConfigUtil;
import com.talvonor.motif.factory.MotifFactory;

/**
 * Check boxes and radio buttons: the mark in the highlight colour when checked.
 */
public class CheckBoxRadioButtonViewFactory extends BaseRemoteConfigViewFactory<View> {
    /**
     * A ColorStateList uses the first state set that matches, so the checked set must come before
     * the empty set, which matches every state.
     */
    private static final int[][] STATES = {{android.R.attr.state_checked}, {}};

    public CheckBoxRadioButtonViewFactory(FirebaseRemoteConfigUtil remoteConfigUtil) {
        super(remoteConfigUtil);
    }

    @Override
    public void onViewCreated(MotifFactory factory, Context context, View view, AttributeSet attrs) {
        Integer color = getHighlightColor();
        if (color != null && view instanceof CompoundButton) {
            // The compat call applies the tint on all supported API levels.
            CompoundButtonCompat.setButtonTintList((CompoundButton) view,
                    new ColorStateList(STATES, new int[]{color, Color.GRAY}));
        }
    }
}
