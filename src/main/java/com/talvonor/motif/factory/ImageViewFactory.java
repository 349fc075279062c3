/*
 * Ties the generic ViewFactory to ImageView, and adds no handling of its own.
 */
package com.talvonor.motif.factory;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

class ImageViewFactory extends ViewFactory<ImageView> {
    /**
     * The body is empty, so the ImageView and its attributes are left as they are.
     */
    @Override
    public void onViewCreated(MotifFactory factory, Context context, ImageView imageView, AttributeSet attrs) {
    }
}
