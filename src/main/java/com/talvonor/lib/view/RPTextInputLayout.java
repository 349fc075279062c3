package com.talvonor.lib.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The form field layout of the older part's forms; Motif styles it by this class.
 */
public class RPTextInputLayout extends TextInputLayout {
    /**
     * Constructors only forward; a Motif factory registered for this class picks it out from a
     * plain TextInputLayout.
     */
    public RPTextInputLayout(Context context) {
        super(context);
    }

    public RPTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RPTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
