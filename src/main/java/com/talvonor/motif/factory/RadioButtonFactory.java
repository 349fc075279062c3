/*
 * Ties the generic ViewFactory to RadioButton, and adds no handling of its own.
 */
package com.talvonor.motif.factory;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

class RadioButtonFactory extends ViewFactory<RadioButton> {
    /**
     * The body is empty, so the RadioButton passes through unchanged.
     */
    @Override
    public void onViewCreated(MotifFactory factory, Context context, RadioButton radioButton, AttributeSet attrs) {
    }
}
