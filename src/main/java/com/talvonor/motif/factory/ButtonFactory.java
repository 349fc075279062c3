/*
 * Ties the generic ViewFactory to Button, and adds no handling of its own.
 */
package com.talvonor.motif.factory;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

class ButtonFactory extends ViewFactory<Button> {
    /**
     * The body is empty, so the Button passes through unchanged.
     */
    @Override
    public void onViewCreated(MotifFactory factory, Context context, Button button, AttributeSet attrs) {
    }
}
