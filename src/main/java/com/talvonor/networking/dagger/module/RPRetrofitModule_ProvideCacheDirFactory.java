/*
 * Dagger factory for the HTTP cache directory: get() takes the Application from its provider and
 * hands it to the module's provideCacheDir. It caches nothing itself, so each call asks the module
 * again.
 */
package com.talvonor.networking.dagger.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

/**
 * Supplies the HTTP cache directory under the Application's cache directory.
 */
public final class RPRetrofitModule_ProvideCacheDirFactory implements Factory<File> {
  private final RPRetrofitModule module;

  private final Provider<Application> applicationProvider;

  public RPRetrofitModule_ProvideCacheDirFactory(
      RPRetrofitModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public File get() {
    return provideCacheDir(module, applicationProvider.get());
  }

  /**
   * Same as the constructor; the providers are not called until get().
   */
  public static RPRetrofitModule_ProvideCacheDirFactory create(
      RPRetrofitModule module,
      Provider<Application> applicationProvider) {
    return new RPRetrofitModule_ProvideCacheDirFactory(module, applicationProvider);
  }

  public static File provideCacheDir(
      RPRetrofitModule instance,
      Application application) {
    // A null directory from the module fails here with a NullPointerException carrying this
    // message, before any consumer gets it.
    return Preconditions.checkNotNull(
        instance.provideCacheDir(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
