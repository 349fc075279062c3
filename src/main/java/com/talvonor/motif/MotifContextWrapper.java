/*
 * Answers requests for the layout inflater service with a MotifLayoutInflater built lazily around
 * the base context's inflater and then cached for this wrapper. Every other service comes from the
 * base context.
 */
package com.talvonor.motif;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

/**
 * Wraps an activity's base context so that layouts inflated through it use a MotifLayoutInflater.
 */
public class MotifContextWrapper extends ContextWrapper {
    private MotifLayoutInflater inflater;

    private MotifContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context base) {
        return new MotifContextWrapper(base);
    }

    @Override
    public Object getSystemService(String name) {
        if (LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (inflater == null) {
                // Passing this wrapper as the inflater's context ties views inflated through it to
                // the wrapper rather than to the base context.
                inflater = new MotifLayoutInflater((LayoutInflater) getBaseContext().getSystemService(name), this);
            }
            return inflater;
        }
        return super.getSystemService(name);
    }
}
