/*
 * Colours a TabLayout: the indicator is set in the highlight colour, and the text and icons are
 * highlight when selected and gray otherwise. Other views, or a null colour, are left alone.
 */
package com.talvonor.lib.util.factory;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.talvonor.lib.util.BaseRemoteConfigViewFactory;
import com.talvonor.lib.util.FirebaseRemoteConfigUtil;
import com.talvonor.motif.factory.MotifFactory;

/**
 * The main screen's tabs: indicator, selected text and selected icon in the highlight colour.
 */
public class MainTabLayoutViewFactory extends BaseRemoteConfigViewFactory<View> {
    /**
     * Tabs use the selected state rather than the checked state; the empty set must come last
     * because it matches everything.
     */
    private static final int[][] STATES = {{android.R.attr.state_selected}, {}};

    public MainTabLayoutViewFactory(FirebaseRemoteConfigUtil remoteConfigUtil) {
        super(remoteConfigUtil);
    }

    @Override
    public void onViewCreated(MotifFactory factory, Context context, View view, AttributeSet attrs) {
        Integer color = getHighlightColor();
        if (color != null && view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            tabs.setSelectedTabIndicatorColor(color);
            // The arguments are the normal colour, then the selected colour.
            tabs.setTabTextColors(Color.GRAY, color);
            tabs.setTabIconTint(new ColorStateList(STATES, new int[]{color, Color.GRAY}));
        }
    }
}
