package com.talvonor.lib.dagger.module;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Hands the Application to the graph. It is given the instance while the Application is still
 * being constructed, so nothing here may use its context before onCreate.
 */
@Module
public class ApplicationModule {
    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    /**
     * Always returns the one instance passed in; a null Application fails the provider's not-null
     * check.
     */
    @Provides
    @Singleton
    Application provideApplication() {
        return application;
    }
}
