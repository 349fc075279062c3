package com.talvonor.lib.util.factory;

import com.talvonor.lib.util.FirebaseRemoteConfigUtil;

/**
 * The favorite toggle tinted with the highlight colour (as icons are).
 */
public class FavoriteButtonViewFactory extends ImageViewPrimaryColorViewFactory {
    /**
     * Same tint as ImageViewPrimaryColorViewFactory; non-ImageViews are left untouched.
     */
    public FavoriteButtonViewFactory(FirebaseRemoteConfigUtil remoteConfigUtil) {
        super(remoteConfigUtil);
    }
}
