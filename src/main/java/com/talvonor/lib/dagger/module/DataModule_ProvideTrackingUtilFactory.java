/*
 * Factory for DataModule.provideTrackingUtil. get resolves the Application and the PreferencesUtil
 * from their providers and passes both to the module. The static helper takes the values directly,
 * for callers that already have them.
 */
package com.talvonor.lib.dagger.module;

import android.app.Application;

import com.talvonor.lib.util.PreferencesUtil;
import com.talvonor.lib.util.tracking.TrackingUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies TrackingUtil from the Application and the general preferences.
 */
public final class DataModule_ProvideTrackingUtilFactory implements Factory<TrackingUtil> {
  private final DataModule module;

  /**
   * Provider for the Application bound in ApplicationModule.
   */
  private final Provider<Application> applicationProvider;

  /**
   * Provider for the PreferencesUtil; in this app graph it is the one bound in BuildVariantModule.
   */
  private final Provider<PreferencesUtil> preferencesUtilProvider;

  public DataModule_ProvideTrackingUtilFactory(
      DataModule module,
      Provider<Application> applicationProvider,
      Provider<PreferencesUtil> preferencesUtilProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.preferencesUtilProvider = preferencesUtilProvider;
  }

  /**
   * The Application is fetched before the PreferencesUtil, and both are fetched again on every
   * call. A provider that throws stops the call before the module runs. No TrackingUtil is kept
   * between calls.
   */
  @Override
  public TrackingUtil get() {
    return provideTrackingUtil(module, applicationProvider.get(), preferencesUtilProvider.get());
  }

  public static DataModule_ProvideTrackingUtilFactory create(
      DataModule module,
      Provider<Application> applicationProvider,
      Provider<PreferencesUtil> preferencesUtilProvider) {
    return new DataModule_ProvideTrackingUtilFactory(module, applicationProvider, preferencesUtilProvider);
  }

  /**
   * Returns the module's TrackingUtil, or throws NullPointerException if the module gives null.
   */
  public static TrackingUtil provideTrackingUtil(
      DataModule instance,
      Application application,
      PreferencesUtil preferencesUtil) {
    return Preconditions.checkNotNull(
        instance.provideTrackingUtil(application, preferencesUtil),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
