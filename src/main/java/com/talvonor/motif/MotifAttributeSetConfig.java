/*
 * Declares one hook that returns the AttributeSet to apply when a named view is created.
 */
package com.talvonor.motif;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface MotifAttributeSetConfig {
    AttributeSet getConfiguredAttributeSet(View view, String name, Context context, AttributeSet attrs);

}
