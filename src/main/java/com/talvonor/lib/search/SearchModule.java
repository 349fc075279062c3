/*
 * Dagger module that gives the graph the activity passed to its constructor as its Context, one
 * instance per component because of @Singleton.
 */
package com.talvonor.lib.search;

import android.content.Context;

import com.talvonor.lib.activity.BaseActivity;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class SearchModule {

    private final BaseActivity activity;

    public SearchModule(BaseActivity activity) {
        this.activity = activity;
    }

    @Provides
    @Singleton
    Context provideActivityContext() {
        return activity;
    }

}
