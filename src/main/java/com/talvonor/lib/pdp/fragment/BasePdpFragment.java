package com.talvonor.lib.pdp.fragment;

import android.os.Bundle;

import com.talvonor.lib.fragment.BaseFragment;
import com.talvonor.networking.model.RPInventory;

/**
 * Base of the listing page's sections: the host hands each section the listing it shows through
 * updateWithInventory. A section is not a screen of its own, so it names no screen and sets no
 * title, and a new session changes nothing in it.
 */
public abstract class BasePdpFragment extends BaseFragment {

    /**
     * Set by a section once it has filled its views from a listing.
     */
    protected boolean mIsShown;

    /**
     * The host calls this after the load, and again on lead forms after a save, so it can run more
     * than once. It is only called on sections whose view exists.
     */
    public abstract void updateWithInventory(RPInventory inventory);

    public boolean isSectionShown() {
        // False until the section sets mIsShown.
        return mIsShown;
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected int getActionBarTitle() {
        return 0;
    }

    @Override
    public void onSessionCreated(String token, Bundle savedInstanceState) {
    }
}
