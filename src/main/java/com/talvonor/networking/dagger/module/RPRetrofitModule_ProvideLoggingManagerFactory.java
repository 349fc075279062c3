/*
 * Dagger factory for RPHttpLoggingManager: get() takes the Application from its provider and hands
 * it to the module's provideLoggingManager, holding no manager of its own.
 */
package com.talvonor.networking.dagger.module;

import android.app.Application;

import com.talvonor.networking.api.RPHttpLoggingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the RPHttpLoggingManager, built from the Application.
 */
public final class RPRetrofitModule_ProvideLoggingManagerFactory implements Factory<RPHttpLoggingManager> {
  private final RPRetrofitModule module;

  private final Provider<Application> applicationProvider;

  public RPRetrofitModule_ProvideLoggingManagerFactory(
      RPRetrofitModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RPHttpLoggingManager get() {
    // Each get() reaches the module again; the factory itself does no caching.
    return provideLoggingManager(module, applicationProvider.get());
  }

  public static RPRetrofitModule_ProvideLoggingManagerFactory create(
      RPRetrofitModule module,
      Provider<Application> applicationProvider) {
    // Only stores the two arguments; the Application provider is not called until get().
    return new RPRetrofitModule_ProvideLoggingManagerFactory(module, applicationProvider);
  }

  public static RPHttpLoggingManager provideLoggingManager(
      RPRetrofitModule instance,
      Application application) {
    // A null manager from the module fails here as a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideLoggingManager(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
