package com.talvonor.lib.fragment;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.talvonor.lib.activity.BaseActivity;
import com.talvonor.lib.util.tracking.TrackingUtil;

import javax.inject.Inject;

/**
 * A dialog fragment of an older-part screen, given the app's tracking by the activity's graph.
 */
public class TrackedDialogFragment extends DialogFragment {
    @Inject
    protected TrackingUtil mTrackingUtil;

    /**
     * mTrackingUtil is null until this runs; requireActivity throws when the fragment is detached,
     * and the host must be a BaseActivity for the cast.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseActivity) requireActivity()).getComponent().inject(this);
    }
}
