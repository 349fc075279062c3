/*
 * Factory for CallRailsSessionManager. get takes SharedPreferences from its Provider and passes it
 * to the static provideCallRailsSessionManager, which calls UserModule and throws
 * NullPointerException if the module returns null. No instance is kept, so every get builds a new
 * manager.
 */
package com.talvonor.lib.account;

import android.content.SharedPreferences;

import com.talvonor.lib.util.CallRailsSessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideCallRailsSessionManagerFactory implements Factory<CallRailsSessionManager> {
  private final UserModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public UserModule_ProvideCallRailsSessionManagerFactory(UserModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public CallRailsSessionManager get() {
    return provideCallRailsSessionManager(module, sharedPreferencesProvider.get());
  }

  public static UserModule_ProvideCallRailsSessionManagerFactory create(UserModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UserModule_ProvideCallRailsSessionManagerFactory(module, sharedPreferencesProvider);
  }

  public static CallRailsSessionManager provideCallRailsSessionManager(UserModule instance,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(instance.provideCallRailsSessionManager(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
