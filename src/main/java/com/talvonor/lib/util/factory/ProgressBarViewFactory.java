/*
 * Gives a ProgressBar both an indeterminate tint and a progress tint in the highlight colour.
 * Other views, or a null colour, are left alone.
 */
package com.talvonor.lib.util.factory;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.talvonor.lib.util.BaseRemoteConfigViewFactory;
import com.talvonor.lib.util.FirebaseRemoteConfigUtil;
import com.talvonor.motif.factory.MotifFactory;

/**
 * Progress bars and spinners in the highlight colour.
 */
public class ProgressBarViewFactory extends BaseRemoteConfigViewFactory<View> {
    public ProgressBarViewFactory(FirebaseRemoteConfigUtil remoteConfigUtil) {
        super(remoteConfigUtil);
    }

    @Override
    public void onViewCreated(MotifFactory factory, Context context, View view, AttributeSet attrs) {
        Integer color = getHighlightColor();
        if (color != null && view instanceof ProgressBar) {
            ProgressBar bar = (ProgressBar) view;
            // The indeterminate tint covers spinners.
            bar.setIndeterminateTintList(ColorStateList.valueOf(color));
            // The progress tint covers the fill of a determinate bar.
            bar.setProgressTintList(ColorStateList.valueOf(color));
        }
    }
}
