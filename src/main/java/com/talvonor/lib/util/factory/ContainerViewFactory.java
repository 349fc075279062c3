package com.talvonor.lib.util.factory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talvonor.lib.util.BaseRemoteConfigViewFactory;
import com.talvonor.lib.util.FirebaseRemoteConfigUtil;
import com.talvonor.motif.factory.MotifFactory;

/**
 * Plain containers: they have no colour of the theme to take, so they are left as inflated.
 */
public class ContainerViewFactory extends BaseRemoteConfigViewFactory<View> {
    public ContainerViewFactory(FirebaseRemoteConfigUtil remoteConfigUtil) {
        super(remoteConfigUtil);
    }

    /**
     * Empty on purpose: these views keep their layout colours whatever the highlight colour is.
     */
    @Override
    public void onViewCreated(MotifFactory factory, Context context, View view, AttributeSet attrs) {
    }
}
