/*
 * Assigns the four @Inject fields of GcmIntentService from Dagger providers. create builds an
 * injector from the providers. injectMembers rejects a null instance, then calls get() on each
 * provider and writes the result straight into the matching field, which is why those fields
 * cannot be private. The static inject methods each set one field from a given provider.
 */
package com.talvonor.lib;

import com.talvonor.lib.util.AccountManager;
import com.talvonor.lib.util.PicturesUrlFormatter;
import com.talvonor.lib.util.PreferencesUtil;
import com.talvonor.networking.api.RPNetworkingService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class GcmIntentService_MembersInjector implements MembersInjector<GcmIntentService> {
  /**
   * One provider is kept per injected field, and get() is called anew on every injection.
   */
  private final Provider<AccountManager> mAccountManagerProvider;

  private final Provider<PreferencesUtil> mGeneralPreferencesProvider;

  private final Provider<RPNetworkingService> mServiceProvider;

  private final Provider<PicturesUrlFormatter> mPicturesUrlFormatterProvider;

  public GcmIntentService_MembersInjector(
      Provider<AccountManager> mAccountManagerProvider,
      Provider<PreferencesUtil> mGeneralPreferencesProvider,
      Provider<RPNetworkingService> mServiceProvider,
      Provider<PicturesUrlFormatter> mPicturesUrlFormatterProvider) {  
    // These checks run only when Java assertions are enabled.
    assert mAccountManagerProvider != null;
    this.mAccountManagerProvider = mAccountManagerProvider;
    assert mGeneralPreferencesProvider != null;
    this.mGeneralPreferencesProvider = mGeneralPreferencesProvider;
    assert mServiceProvider != null;
    this.mServiceProvider = mServiceProvider;
    assert mPicturesUrlFormatterProvider != null;
    this.mPicturesUrlFormatterProvider = mPicturesUrlFormatterProvider;
  }

  @Override
  public void injectMembers(GcmIntentService instance) {
    // Checked explicitly, so a null instance fails with this message before any provider is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAccountManager = mAccountManagerProvider.get();
    instance.mGeneralPreferences = mGeneralPreferencesProvider.get();
    instance.mService = mServiceProvider.get();
    instance.mPicturesUrlFormatter = mPicturesUrlFormatterProvider.get();
  }

  /**
   * Factory used in place of the constructor; it takes the providers in the same order.
   */
  public static MembersInjector<GcmIntentService> create(
      Provider<AccountManager> mAccountManagerProvider,
      Provider<PreferencesUtil> mGeneralPreferencesProvider,
      Provider<RPNetworkingService> mServiceProvider,
      Provider<PicturesUrlFormatter> mPicturesUrlFormatterProvider) {  
      return new GcmIntentService_MembersInjector(mAccountManagerProvider, mGeneralPreferencesProvider, mServiceProvider, mPicturesUrlFormatterProvider);
  }

  /**
   * Sets only mAccountManager; each of the other three static methods does the same for its own
   * field.
   */
  public static void injectMAccountManager(GcmIntentService instance, Provider<AccountManager> mAccountManagerProvider) {
    instance.mAccountManager = mAccountManagerProvider.get();
  }

  public static void injectMGeneralPreferences(GcmIntentService instance, Provider<PreferencesUtil> mGeneralPreferencesProvider) {
    instance.mGeneralPreferences = mGeneralPreferencesProvider.get();
  }

  public static void injectMService(GcmIntentService instance, Provider<RPNetworkingService> mServiceProvider) {
    instance.mService = mServiceProvider.get();
  }

  public static void injectMPicturesUrlFormatter(GcmIntentService instance, Provider<PicturesUrlFormatter> mPicturesUrlFormatterProvider) {
    instance.mPicturesUrlFormatter = mPicturesUrlFormatterProvider.get();
  }
}
