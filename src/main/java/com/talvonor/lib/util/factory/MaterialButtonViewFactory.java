/*
 * Tints the background of any view with the highlight colour, whatever the view's type or state.
 * LogInSignUpButtonViewFactory and MainFloatingActionButtonViewFactory inherit this unchanged.
 */
package com.talvonor.lib.util.factory;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.talvonor.lib.util.BaseRemoteConfigViewFactory;
import com.talvonor.lib.util.FirebaseRemoteConfigUtil;
import com.talvonor.motif.factory.MotifFactory;

/**
 * Filled call-to-action buttons in the highlight colour.
 */
public class MaterialButtonViewFactory extends BaseRemoteConfigViewFactory<View> {
    public MaterialButtonViewFactory(FirebaseRemoteConfigUtil remoteConfigUtil) {
        super(remoteConfigUtil);
    }

    @Override
    public void onViewCreated(MotifFactory factory, Context context, View view, AttributeSet attrs) {
        Integer color = getHighlightColor();
        // With a null colour, the inflated background is kept.
        if (color != null) {
            ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
        }
    }
}
