/*
 * Ties the generic ViewFactory to CheckBox, and adds no handling of its own.
 */
package com.talvonor.motif.factory;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

class CheckBoxFactory extends ViewFactory<CheckBox> {
    /**
     * The body is empty, so the CheckBox and its attributes are left as they are.
     */
    @Override
    public void onViewCreated(MotifFactory factory, Context context, CheckBox checkBox, AttributeSet attrs) {
    }
}
