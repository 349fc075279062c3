package com.talvonor.lib.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The bottom sheet behaviour a layout names for a list that slides up over a map; its states are
 * BottomSheetBehavior's (3 is expanded).
 */
public class RPBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public RPBottomSheetBehavior() {
        super();
    }

    /**
     * CoordinatorLayout uses this constructor when a layout names the behaviour, so it reads the
     * bottom sheet attributes from XML.
     */
    public RPBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
