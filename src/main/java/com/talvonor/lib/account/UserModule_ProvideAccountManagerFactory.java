/*
 * Factory for AccountManager that resolves four dependencies through Providers and hands
 * construction to UserModule.provideAccountManager. get pulls each dependency and calls the static
 * provideAccountManager, which rejects a null result; create does the same as the constructor. The
 * factory keeps no instance of its own, so each get call builds a new AccountManager.
 */
package com.talvonor.lib.account;

import android.app.Application;
import android.content.SharedPreferences;

import com.talvonor.lib.util.AccountManager;
import com.talvonor.lib.util.PreferencesUtil;
import com.talvonor.lib.util.PushNotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final UserModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Application> appContextProvider;

  private final Provider<PreferencesUtil> preferencesUtilProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  public UserModule_ProvideAccountManagerFactory(
      UserModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> appContextProvider,
      Provider<PreferencesUtil> preferencesUtilProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.appContextProvider = appContextProvider;
    this.preferencesUtilProvider = preferencesUtilProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
  }

  @Override
  public AccountManager get() {
    // Providers are queried in parameter order on every call; pushNotificationManagerProvider.get
    // may itself build a PushNotificationManager first.
    return provideAccountManager(module, sharedPreferencesProvider.get(), appContextProvider.get(), preferencesUtilProvider.get(), pushNotificationManagerProvider.get());
  }

  public static UserModule_ProvideAccountManagerFactory create(UserModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> appContextProvider,
      Provider<PreferencesUtil> preferencesUtilProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider) {
    return new UserModule_ProvideAccountManagerFactory(module, sharedPreferencesProvider, appContextProvider, preferencesUtilProvider, pushNotificationManagerProvider);
  }

  /**
   * Lets a caller that already holds the four arguments build an AccountManager without going
   * through Providers.
   */
  public static AccountManager provideAccountManager(UserModule instance,
      SharedPreferences sharedPreferences, Application appContext, PreferencesUtil preferencesUtil,
      PushNotificationManager pushNotificationManager) {
    // checkNotNull throws NullPointerException with this message when the module returns null,
    // because the module method is not @Nullable.
    return Preconditions.checkNotNull(instance.provideAccountManager(sharedPreferences, appContext, preferencesUtil, pushNotificationManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
