/*
 * Binds BaseActivity to the single activity passed in, so anything in that subcomponent asking for
 * BaseActivity receives that instance.
 */
package com.talvonor.lib.dagger.module;

import com.talvonor.lib.activity.BaseActivity;

import dagger.Module;
import dagger.Provides;

/**
 * Scopes an activity's subcomponent to that activity.
 */
@Module
public class ActivityModule {
    private final BaseActivity activity;

    public ActivityModule(BaseActivity activity) {
        this.activity = activity;
    }

    @Provides
    BaseActivity provideActivity() {
        return activity;
    }
}
