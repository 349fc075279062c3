/*
 * Ties the generic ViewFactory to TextView, and adds no handling of its own.
 */
package com.talvonor.motif.factory;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

class TextViewFactory extends ViewFactory<TextView> {
    /**
     * The body is empty, so the TextView and its attributes are left as they are.
     */
    @Override
    public void onViewCreated(MotifFactory factory, Context context, TextView textView, AttributeSet attrs) {
    }
}
