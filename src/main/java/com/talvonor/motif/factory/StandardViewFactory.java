package com.talvonor.motif.factory;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A catch all standard view factory
 */
class StandardViewFactory extends ViewFactory<View> {

    @Override
    public void onViewCreated(MotifFactory factory, Context context, View view, AttributeSet attrs) {
        // Views already attached to a RecyclerView or ListView are item views, so both branches
        // return early. A view with no parent yet fails both instanceof checks and falls through
        // to the end, which also does nothing.
        if (view.getParent() instanceof RecyclerView) {
            // handles RecyclerView's ViewHolder view (not a custom view inflates within a ViewGroup)
            return;
        } else if (view.getParent() instanceof ListView) {
            // handles ListView's ViewHolder view (not a custom view inflates within a ViewGroup)
            return;
        }
    }
}
