/*
 * Ties the generic ViewFactory to ImageButton, and adds no handling of its own.
 */
package com.talvonor.motif.factory;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

class ImageButtonFactory extends ViewFactory<ImageButton> {
    /**
     * The body is empty, so the ImageButton passes through unchanged.
     */
    @Override
    public void onViewCreated(MotifFactory factory, Context context, ImageButton button, AttributeSet attrs) {
    }
}
