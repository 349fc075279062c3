/*
 * Dagger factory for SearchManager. Each get asks the provider for the Application and passes it
 * to the module's provideSearchManager. This class keeps no instance of its own, so every get
 * calls the module again.
 */
package com.talvonor.lib.account;

import android.app.Application;

import com.talvonor.lib.util.SearchManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SearchManager, built from the Application.
 */
public final class UserModule_ProvideSearchManagerFactory implements Factory<SearchManager> {
  private final UserModule module;

  private final Provider<Application> appContextProvider;

  public UserModule_ProvideSearchManagerFactory(
      UserModule module,
      Provider<Application> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public SearchManager get() {
    return provideSearchManager(module, appContextProvider.get());
  }

  public static UserModule_ProvideSearchManagerFactory create(
      UserModule module,
      Provider<Application> appContextProvider) {
    return new UserModule_ProvideSearchManagerFactory(module, appContextProvider);
  }

  public static SearchManager provideSearchManager(
      UserModule instance,
      Application appContext) {
    // A null from the module throws NullPointerException with this message instead of being handed
    // out.
    return Preconditions.checkNotNull(
        instance.provideSearchManager(appContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
