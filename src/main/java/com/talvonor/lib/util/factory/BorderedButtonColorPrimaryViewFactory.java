/*
 * Colours a view inflated through the motif factory: a MaterialButton gets its stroke in the
 * highlight colour, and any TextView gets its text in it. A MaterialButton is a TextView, so it
 * gets both.
 */
package com.talvonor.lib.util.factory;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.talvonor.lib.util.BaseRemoteConfigViewFactory;
import com.talvonor.lib.util.FirebaseRemoteConfigUtil;
import com.talvonor.motif.factory.MotifFactory;

/**
 * Outlined buttons: border and text in the highlight colour.
 */
public class BorderedButtonColorPrimaryViewFactory extends BaseRemoteConfigViewFactory<View> {
    public BorderedButtonColorPrimaryViewFactory(FirebaseRemoteConfigUtil remoteConfigUtil) {
        super(remoteConfigUtil);
    }

    @Override
    public void onViewCreated(MotifFactory factory, Context context, View view, AttributeSet attrs) {
        // With no highlight colour, the view keeps its inflated colours.
        Integer color = getHighlightColor();
        if (color == null) {
            return;
        }
        if (view instanceof MaterialButton) {
            ((MaterialButton) view).setStrokeColor(ColorStateList.valueOf(color));
        }
        // Other TextViews get only the text colour.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }
}
