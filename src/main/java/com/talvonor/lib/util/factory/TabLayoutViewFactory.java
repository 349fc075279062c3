/*
 * Sets the indicator and the selected tab text of a TabLayout to the highlight colour. Unlike
 * MainTabLayoutViewFactory, it keeps the tabs' normal text colour and leaves icons untouched.
 */
package com.talvonor.lib.util.factory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.talvonor.lib.util.BaseRemoteConfigViewFactory;
import com.talvonor.lib.util.FirebaseRemoteConfigUtil;
import com.talvonor.motif.factory.MotifFactory;

/**
 * The saved-items tabs: indicator and selected tab text in the highlight colour.
 */
public class TabLayoutViewFactory extends BaseRemoteConfigViewFactory<View> {
    public TabLayoutViewFactory(FirebaseRemoteConfigUtil remoteConfigUtil) {
        super(remoteConfigUtil);
    }

    @Override
    public void onViewCreated(MotifFactory factory, Context context, View view, AttributeSet attrs) {
        Integer color = getHighlightColor();
        if (color != null && view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            tabs.setSelectedTabIndicatorColor(color);
            // Keeps the default colour of the current text list as the normal colour, falling back
            // to the highlight colour when there is no list; only the selected colour is replaced.
            tabs.setTabTextColors(tabs.getTabTextColors() == null ? color : tabs.getTabTextColors().getDefaultColor(), color);
        }
    }
}
