/*
 * Fills the mPreferencesUtil field of an RPFirebaseMessageHandler for Dagger: injectMembers asks
 * the provider for a PreferencesUtil on each call and assigns it to the field directly.
 */
package com.talvonor.lib;

import com.talvonor.lib.util.PreferencesUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the general preferences of RPFirebaseMessageHandler.
 */
public final class RPFirebaseMessageHandler_MembersInjector implements MembersInjector<RPFirebaseMessageHandler> {
  private final Provider<PreferencesUtil> mPreferencesUtilProvider;

  public RPFirebaseMessageHandler_MembersInjector(
      Provider<PreferencesUtil> mPreferencesUtilProvider) {
    this.mPreferencesUtilProvider = mPreferencesUtilProvider;
  }

  public static MembersInjector<RPFirebaseMessageHandler> create(
      Provider<PreferencesUtil> mPreferencesUtilProvider) {
    return new RPFirebaseMessageHandler_MembersInjector(mPreferencesUtilProvider);
  }

  @Override
  public void injectMembers(RPFirebaseMessageHandler instance) {
    injectMPreferencesUtil(instance, mPreferencesUtilProvider.get());
  }

  /**
   * Static, so a component that already holds a value can assign it without a provider. The field
   * must be visible within this package.
   */
  public static void injectMPreferencesUtil(RPFirebaseMessageHandler instance, PreferencesUtil mPreferencesUtil) {
    instance.mPreferencesUtil = mPreferencesUtil;
  }
}
