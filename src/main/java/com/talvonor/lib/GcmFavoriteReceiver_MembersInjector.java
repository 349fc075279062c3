/*
 * Sets GcmFavoriteReceiver's injected mService field to the value of a
 * Provider<RPNetworkingService>. It is created through create and used by the injection component.
 */
package com.talvonor.lib;

import com.talvonor.networking.api.RPNetworkingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GcmFavoriteReceiver_MembersInjector implements MembersInjector<GcmFavoriteReceiver> {
  private final Provider<RPNetworkingService> mServiceProvider;

  public GcmFavoriteReceiver_MembersInjector(Provider<RPNetworkingService> mServiceProvider) {
    // The assert is only checked when Java assertions are enabled.
    assert mServiceProvider != null;
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<GcmFavoriteReceiver> create(Provider<RPNetworkingService> mServiceProvider) {
    return new GcmFavoriteReceiver_MembersInjector(mServiceProvider);
  }

  @Override
  public void injectMembers(GcmFavoriteReceiver instance) {
    // A null target throws at once instead of failing later on field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mService = mServiceProvider.get();
  }

  /**
   * Static path that sets the field from the provider without the null check on the instance.
   */
  public static void injectMService(GcmFavoriteReceiver instance, Provider<RPNetworkingService> mServiceProvider) {
    instance.mService = mServiceProvider.get();
  }
}
