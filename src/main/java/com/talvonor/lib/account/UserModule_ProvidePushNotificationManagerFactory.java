/*
 * Factory for PushNotificationManager that fetches SharedPreferences, the Application and
 * PreferencesUtil from their Providers on each get. It passes them to the static
 * providePushNotificationManager, which calls UserModule and rejects a null result. create matches
 * the constructor, and nothing is cached here.
 */
package com.talvonor.lib.account;

import android.app.Application;
import android.content.SharedPreferences;

import com.talvonor.lib.util.PreferencesUtil;
import com.talvonor.lib.util.PushNotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvidePushNotificationManagerFactory implements Factory<PushNotificationManager> {
  private final UserModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Application> appContextProvider;

  private final Provider<PreferencesUtil> preferencesUtilProvider;

  public UserModule_ProvidePushNotificationManagerFactory(UserModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> appContextProvider,
      Provider<PreferencesUtil> preferencesUtilProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.appContextProvider = appContextProvider;
    this.preferencesUtilProvider = preferencesUtilProvider;
  }

  @Override
  public PushNotificationManager get() {
    // Each call asks all three Providers afresh, in parameter order, and returns a newly built
    // manager.
    return providePushNotificationManager(module, sharedPreferencesProvider.get(), appContextProvider.get(), preferencesUtilProvider.get());
  }

  public static UserModule_ProvidePushNotificationManagerFactory create(UserModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> appContextProvider,
      Provider<PreferencesUtil> preferencesUtilProvider) {
    return new UserModule_ProvidePushNotificationManagerFactory(module, sharedPreferencesProvider, appContextProvider, preferencesUtilProvider);
  }

  public static PushNotificationManager providePushNotificationManager(UserModule instance,
      SharedPreferences sharedPreferences, Application appContext, PreferencesUtil preferencesUtil) {
    // A null from the module raises NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.providePushNotificationManager(sharedPreferences, appContext, preferencesUtil), "Cannot return null from a non-@Nullable @Provides method");
  }
}
