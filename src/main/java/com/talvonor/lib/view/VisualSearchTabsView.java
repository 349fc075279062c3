package com.talvonor.lib.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;
import com.talvonor.lib.R;

/**
 * Tabs of the photo categories (R.array.vs_categories), in that order, so a tab's position indexes
 * the array.
 */
public class VisualSearchTabsView extends TabLayout {
    public VisualSearchTabsView(Context context) {
        this(context, null);
    }

    public VisualSearchTabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabMode(MODE_SCROLLABLE);
        for (String category : context.getResources().getStringArray(R.array.vs_categories)) {
            // Underscores in the entries show as spaces, so map a tab back to the array by its
            // position, not its text.
            addTab(newTab().setText(category.replace('_', ' ')));
        }
    }
}
