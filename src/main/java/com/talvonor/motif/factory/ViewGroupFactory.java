/*
 * Ties the generic ViewFactory to ViewGroup, and adds no handling of its own.
 */
package com.talvonor.motif.factory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

class ViewGroupFactory extends ViewFactory<ViewGroup> {
    /**
     * The body is empty, so the ViewGroup and its children are left as they are.
     */
    @Override
    public void onViewCreated(MotifFactory factory, Context context, ViewGroup viewGroup, AttributeSet attrs) {
    }
}
