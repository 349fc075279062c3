package com.talvonor.lib.util.factory;

import com.talvonor.lib.util.FirebaseRemoteConfigUtil;

/**
 * The main screen's floating list/map button filled with the highlight colour (as call-to-action buttons are).
 */
public class MainFloatingActionButtonViewFactory extends MaterialButtonViewFactory {
    /**
     * Same fill as MaterialButtonViewFactory; nothing is overridden.
     */
    public MainFloatingActionButtonViewFactory(FirebaseRemoteConfigUtil remoteConfigUtil) {
        super(remoteConfigUtil);
    }
}
