/*
 * Binds TrackingUtil, FormatUtil and RPAnalytics as singletons. TrackingUtil needs the
 * PreferencesUtil bound in BuildVariantModule, so both modules must sit in the same component, as
 * ApplicationComponent does.
 */
package com.talvonor.lib.dagger.module;

import android.app.Application;

import com.talvonor.android.lib.rpandroidanalytics.RPAnalytics;
import com.talvonor.lib.util.FormatUtil;
import com.talvonor.lib.util.PreferencesUtil;
import com.talvonor.lib.util.tracking.TrackingUtil;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DataModule {
    @Provides
    @Singleton
    TrackingUtil provideTrackingUtil(Application application, PreferencesUtil preferencesUtil) {
        return new TrackingUtil(application, preferencesUtil);
    }

    @Provides
    @Singleton
    FormatUtil provideFormatUtil() {
        return new FormatUtil();
    }

    @Provides
    @Singleton
    RPAnalytics provideRPAnalytics(Application application) {
        // RPAnalytics comes from its own getInstance call rather than from a constructor.
        return RPAnalytics.getInstance(application);
    }
}
