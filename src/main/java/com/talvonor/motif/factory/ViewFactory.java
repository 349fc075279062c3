package com.talvonor.motif.factory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Styles a view right after it is inflated: registered in MotifConfig for view ids or a view class.
 */
public abstract class ViewFactory<T extends View> {
    /**
     * Called for each inflated view it matches, before that view's children are inflated.
     */
    public abstract void onViewCreated(MotifFactory factory, Context context, T view, AttributeSet attrs);
}
