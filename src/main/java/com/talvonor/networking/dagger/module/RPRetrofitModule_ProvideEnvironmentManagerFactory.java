/*
 * Dagger factory for RPEnvironmentManager: get() takes the Application from its provider and hands
 * it to the module's provideEnvironmentManager. The factory holds no instance of its own.
 */
package com.talvonor.networking.dagger.module;

import android.app.Application;

import com.talvonor.networking.api.RPEnvironmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the RPEnvironmentManager, built from the Application.
 */
public final class RPRetrofitModule_ProvideEnvironmentManagerFactory implements Factory<RPEnvironmentManager> {
  private final RPRetrofitModule module;

  private final Provider<Application> applicationProvider;

  public RPRetrofitModule_ProvideEnvironmentManagerFactory(
      RPRetrofitModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RPEnvironmentManager get() {
    // Each call reaches the module again, so more than one manager can exist unless the binding is
    // scoped. All of them read and write the same preference key.
    return provideEnvironmentManager(module, applicationProvider.get());
  }

  public static RPRetrofitModule_ProvideEnvironmentManagerFactory create(
      RPRetrofitModule module,
      Provider<Application> applicationProvider) {
    return new RPRetrofitModule_ProvideEnvironmentManagerFactory(module, applicationProvider);
  }

  public static RPEnvironmentManager provideEnvironmentManager(
      RPRetrofitModule instance,
      Application application) {
    // A null from the module fails here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideEnvironmentManager(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
