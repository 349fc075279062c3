/*
 * Paints an inflated TextInputLayout's box outline and hint in the base factory's highlight
 * colour. Views of any other type are left as they were, and so is every view when that colour is
 * null.
 */
package com.talvonor.lib.util.factory;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.talvonor.lib.util.BaseRemoteConfigViewFactory;
import com.talvonor.lib.util.FirebaseRemoteConfigUtil;
import com.talvonor.motif.factory.MotifFactory;

/**
 * Form fields: focused outline and floating hint in the highlight colour.
 */
public class TextInputLayoutViewFactory extends BaseRemoteConfigViewFactory<View> {
    public TextInputLayoutViewFactory(FirebaseRemoteConfigUtil remoteConfigUtil) {
        super(remoteConfigUtil);
    }

    @Override
    public void onViewCreated(MotifFactory factory, Context context, View view, AttributeSet attrs) {
        Integer color = getHighlightColor();
        // The factory is typed for View, and MotifConfig can register it for ids of any view, so
        // the instanceof check keeps the cast from failing on another kind of view.
        if (color != null && view instanceof TextInputLayout) {
            TextInputLayout layout = (TextInputLayout) view;
            layout.setBoxStrokeColor(color);
            // The hint takes a ColorStateList; valueOf gives the one colour for every state.
            layout.setHintTextColor(ColorStateList.valueOf(color));
        }
    }
}
