/*
 * Fills the dialog's injected mService. injectMembers takes one service from the stored provider
 * and writes it into the field through injectMService. create and the constructor only keep the
 * provider.
 */
package com.talvonor.lib.dialog;

import com.talvonor.networking.api.RPNetworkingService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the networking service of the test alert notification dialog.
 */
public final class TestAlertNotificationBottomSheetDialog_MembersInjector implements MembersInjector<TestAlertNotificationBottomSheetDialog> {
  private final Provider<RPNetworkingService> mServiceProvider;

  public TestAlertNotificationBottomSheetDialog_MembersInjector(
      Provider<RPNetworkingService> mServiceProvider) {
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<TestAlertNotificationBottomSheetDialog> create(
      Provider<RPNetworkingService> mServiceProvider) {
    return new TestAlertNotificationBottomSheetDialog_MembersInjector(mServiceProvider);
  }

  @Override
  public void injectMembers(TestAlertNotificationBottomSheetDialog instance) {
    // The provider is asked once per injectMembers call, so each dialog gets whatever instance the
    // provider returns at that moment.
    injectMService(instance, mServiceProvider.get());
  }

  public static void injectMService(TestAlertNotificationBottomSheetDialog instance, RPNetworkingService mService) {
    instance.mService = mService;
  }
}
