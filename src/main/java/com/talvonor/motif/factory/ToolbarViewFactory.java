/*
 * Ties the generic ViewFactory to the AndroidX AppCompat Toolbar, and adds no handling.
 */
package com.talvonor.motif.factory;

import android.content.Context;
import androidx.appcompat.widget.Toolbar;
import android.util.AttributeSet;

class ToolbarViewFactory extends ViewFactory<Toolbar> {
    /**
     * The body is empty, so the Toolbar passes through unchanged.
     */
    @Override
    public void onViewCreated(MotifFactory factory, Context context, Toolbar toolbar, AttributeSet attrs) {
    }

}
