/*
 * Factory for RPModule.provideErrorHandlingFactory. get resolves the AccountManager from its
 * provider and passes it to the module, and the static helper does the same with a given
 * AccountManager.
 */
package com.talvonor.lib.dagger.module;

import com.talvonor.lib.util.AccountManager;
import com.talvonor.networking.api.RPErrorHandlingFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the RPErrorHandlingFactory that reports responses to the AccountManager.
 */
public final class RPModule_ProvideErrorHandlingFactoryFactory implements Factory<RPErrorHandlingFactory> {
  private final RPModule module;

  /**
   * Read on every get call, never at construction.
   */
  private final Provider<AccountManager> accountManagerProvider;

  public RPModule_ProvideErrorHandlingFactoryFactory(
      RPModule module,
      Provider<AccountManager> accountManagerProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
  }

  /**
   * Holds no result, so each call resolves the AccountManager again and builds a new
   * RPErrorHandlingFactory.
   */
  @Override
  public RPErrorHandlingFactory get() {
    return provideErrorHandlingFactory(module, accountManagerProvider.get());
  }

  public static RPModule_ProvideErrorHandlingFactoryFactory create(
      RPModule module,
      Provider<AccountManager> accountManagerProvider) {
    return new RPModule_ProvideErrorHandlingFactoryFactory(module, accountManagerProvider);
  }

  /**
   * A null from the module throws NullPointerException rather than being returned.
   */
  public static RPErrorHandlingFactory provideErrorHandlingFactory(
      RPModule instance,
      AccountManager accountManager) {
    return Preconditions.checkNotNull(
        instance.provideErrorHandlingFactory(accountManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
