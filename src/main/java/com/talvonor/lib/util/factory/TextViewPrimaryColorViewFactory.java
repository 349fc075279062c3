/*
 * Sets the text colour of an inflated TextView, including subclasses such as buttons, to the base
 * factory's highlight colour, and does nothing when that colour is null.
 */
package com.talvonor.lib.util.factory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.talvonor.lib.util.BaseRemoteConfigViewFactory;
import com.talvonor.lib.util.FirebaseRemoteConfigUtil;
import com.talvonor.motif.factory.MotifFactory;

/**
 * Text links and text buttons in the highlight colour.
 */
public class TextViewPrimaryColorViewFactory extends BaseRemoteConfigViewFactory<View> {
    public TextViewPrimaryColorViewFactory(FirebaseRemoteConfigUtil remoteConfigUtil) {
        super(remoteConfigUtil);
    }

    @Override
    public void onViewCreated(MotifFactory factory, Context context, View view, AttributeSet attrs) {
        Integer color = getHighlightColor();
        // Views that are not TextViews pass through untouched, so the factory can be registered
        // for ids of mixed view types.
        if (color != null && view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }
}
