/*
 * Uses Dagger to fill the two injected fields of RPFirebaseInstanceIDService with a networking
 * service and a push notification manager. injectMembers asks each provider for a value on every
 * call and writes it straight into the instance's fields, which must therefore be accessible from
 * this package.
 */
package com.talvonor.lib;

import com.talvonor.lib.util.PushNotificationManager;
import com.talvonor.networking.api.RPNetworkingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RPFirebaseInstanceIDService_MembersInjector
    implements MembersInjector<RPFirebaseInstanceIDService> {
  private final Provider<RPNetworkingService> mServiceProvider;

  private final Provider<PushNotificationManager> mPushNotificationManagerProvider;

  public RPFirebaseInstanceIDService_MembersInjector(
      Provider<RPNetworkingService> mServiceProvider,
      Provider<PushNotificationManager> mPushNotificationManagerProvider) {
    this.mServiceProvider = mServiceProvider;
    this.mPushNotificationManagerProvider = mPushNotificationManagerProvider;
  }

  /**
   * Static factory that takes the same two providers as the constructor and wraps them.
   */
  public static MembersInjector<RPFirebaseInstanceIDService> create(
      Provider<RPNetworkingService> mServiceProvider,
      Provider<PushNotificationManager> mPushNotificationManagerProvider) {
    return new RPFirebaseInstanceIDService_MembersInjector(
        mServiceProvider, mPushNotificationManagerProvider);
  }

  /**
   * Each call takes new values from the providers, so the instance gets whatever scope those
   * providers apply.
   */
  @Override
  public void injectMembers(RPFirebaseInstanceIDService instance) {
    injectMService(instance, mServiceProvider.get());
    injectMPushNotificationManager(instance, mPushNotificationManagerProvider.get());
  }

  /**
   * The static setters let other Dagger code set one field directly from a value it already holds,
   * without the providers.
   */
  public static void injectMService(
      RPFirebaseInstanceIDService instance, RPNetworkingService mService) {
    instance.mService = mService;
  }

  public static void injectMPushNotificationManager(
      RPFirebaseInstanceIDService instance, PushNotificationManager mPushNotificationManager) {
    instance.mPushNotificationManager = mPushNotificationManager;
  }
}
