/*
 * Per-activity subcomponent over ActivityModule and UiModule. Its three inject methods fill the
 * fields of a BaseActivity, a BaseFragment or a TrackedDialogFragment, using these modules and the
 * parent graph.
 */
package com.talvonor.lib.dagger.component;

import com.talvonor.lib.activity.BaseActivity;
import com.talvonor.lib.dagger.module.ActivityModule;
import com.talvonor.lib.dagger.module.UiModule;
import com.talvonor.lib.fragment.BaseFragment;
import com.talvonor.lib.fragment.TrackedDialogFragment;

import dagger.Subcomponent;

@Subcomponent(modules = {ActivityModule.class, UiModule.class})
public interface ActivityComponent {
    void inject(BaseActivity activity);

    void inject(BaseFragment fragment);

    void inject(TrackedDialogFragment fragment);
}
