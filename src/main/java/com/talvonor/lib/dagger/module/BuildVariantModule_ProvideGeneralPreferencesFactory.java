/*
 * Factory for BuildVariantModule.provideGeneralPreferences. get reads the Application from its
 * provider and hands it to the module; the static helper makes the same call with a module and
 * Application given directly.
 */
package com.talvonor.lib.dagger.module;

import android.app.Application;

import com.talvonor.lib.util.PreferencesUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the build variant's general preferences, built from the Application.
 */
public final class BuildVariantModule_ProvideGeneralPreferencesFactory implements Factory<PreferencesUtil> {
  private final BuildVariantModule module;

  private final Provider<Application> applicationProvider;

  public BuildVariantModule_ProvideGeneralPreferencesFactory(
      BuildVariantModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Asks the Application provider again on each call and holds no result, so every call builds a
   * new AgPreferencesUtil through the module.
   */
  @Override
  public PreferencesUtil get() {
    return provideGeneralPreferences(module, applicationProvider.get());
  }

  public static BuildVariantModule_ProvideGeneralPreferencesFactory create(
      BuildVariantModule module,
      Provider<Application> applicationProvider) {
    return new BuildVariantModule_ProvideGeneralPreferencesFactory(module, applicationProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null.
   */
  public static PreferencesUtil provideGeneralPreferences(
      BuildVariantModule instance,
      Application application) {
    return Preconditions.checkNotNull(
        instance.provideGeneralPreferences(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
