/*
 * Binds four interfaces to the Ag implementations, each marked @Singleton so a component creates
 * it at most once.
 */
package com.talvonor.lib.dagger.module;

import android.app.Application;

import com.talvonor.lib.util.AGPicturesUrlFormatter;
import com.talvonor.lib.util.AGPriceFormatter;
import com.talvonor.lib.util.AgInventoryWrapper;
import com.talvonor.lib.util.AgPreferencesUtil;
import com.talvonor.lib.util.InventoryWrapper;
import com.talvonor.lib.util.PicturesUrlFormatter;
import com.talvonor.lib.util.PreferencesUtil;
import com.talvonor.lib.util.PriceFormatter;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * The pieces that differ by build flavor; this build is the "ag" flavor (BuildConfig.FLAVOR).
 */
@Module
public class BuildVariantModule {
    /**
     * Only this binding needs the Application; the other three build their implementation with no
     * arguments.
     */
    @Provides
    @Singleton
    PreferencesUtil provideGeneralPreferences(Application application) {
        return new AgPreferencesUtil(application);
    }

    @Provides
    @Singleton
    InventoryWrapper provideInventoryWrapper() {
        return new AgInventoryWrapper();
    }

    @Provides
    @Singleton
    PicturesUrlFormatter providePicturesUrlFormatter() {
        return new AGPicturesUrlFormatter();
    }

    /**
     * Callers receive AGPriceFormatter only through the PriceFormatter type, so changing the
     * implementation means editing just this method.
     */
    @Provides
    @Singleton
    PriceFormatter providePriceFormatter() {
        return new AGPriceFormatter();
    }
}
