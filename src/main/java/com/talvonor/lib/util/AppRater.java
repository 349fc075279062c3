package com.talvonor.lib.util;

import android.content.Context;

import com.talvonor.lib.RPApplication;
import com.talvonor.lib.util.tracking.TrackingUtil;

import javax.inject.Inject;

/**
 * Holds what a rating prompt reads about the user: the account, the search state and tracking,
 * injected from the Application's graph.
 */
public class AppRater {
    @Inject
    AccountManager mAccountManager;
    @Inject
    SearchManager mSearchManager;
    @Inject
    TrackingUtil mTrackingUtil;

    public AppRater(Context context) {
        // The fields are injected here, so they are set once construction ends and not before.
        RPApplication.get(context).getComponent().inject(this);
    }
}
