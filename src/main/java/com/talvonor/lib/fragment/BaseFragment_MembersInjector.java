/*
 * Dagger members injector that fills BaseFragment's injected fields. It holds one javax.inject
 * Provider per field, and injectMembers pulls a value from each provider and assigns it straight
 * to the fragment's protected or public field. That direct assignment works because both classes
 * share a package. The static injectX methods each set one field, for callers that already hold
 * the value.
 */
package com.talvonor.lib.fragment;

import com.talvonor.lib.util.AccountManager;
import com.talvonor.lib.util.FormatUtil;
import com.talvonor.lib.util.InventoryWrapper;
import com.talvonor.lib.util.PicturesUrlFormatter;
import com.talvonor.lib.util.PreferencesUtil;
import com.talvonor.lib.util.PriceFormatter;
import com.talvonor.lib.util.PushNotificationManager;
import com.talvonor.lib.util.SearchManager;
import com.talvonor.lib.util.tracking.TrackingUtil;
import com.talvonor.networking.api.RPNetworkingService;

import dagger.MembersInjector;

import java.io.File;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  /**
   * Each provider is kept rather than its value, so every injectMembers call asks the provider
   * again. Whether that yields a shared or a new object depends on the binding's scope.
   */
  private final Provider<AccountManager> mAccountManagerProvider;

  private final Provider<RPNetworkingService> mServiceProvider;

  private final Provider<SearchManager> mSearchManagerProvider;

  /**
   * mFormatUtil and mCurrencyFormatter are both FormatUtil but have separate providers. Whether
   * the two fields end up holding the same object depends on the bindings.
   */
  private final Provider<FormatUtil> mFormatUtilProvider;

  private final Provider<PicturesUrlFormatter> mPicturesUrlFormatterProvider;

  private final Provider<PriceFormatter> mPriceFormatterProvider;

  private final Provider<FormatUtil> mCurrencyFormatterProvider;

  private final Provider<File> mCacheDirProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<PreferencesUtil> mGeneralPreferencesProvider;

  private final Provider<TrackingUtil> mTrackingUtilProvider;

  private final Provider<InventoryWrapper> mInventoryWrapperProvider;

  private final Provider<PushNotificationManager> mPushNotificationManagerProvider;

  /**
   * The parameters follow the field order in BaseFragment, not the order of the fields declared
   * above. Two FormatUtil providers sit side by side in that list, so swapping them would still
   * compile while filling the wrong fields.
   */
  public BaseFragment_MembersInjector(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<PreferencesUtil> mGeneralPreferencesProvider,
      Provider<RPNetworkingService> mServiceProvider,
      Provider<TrackingUtil> mTrackingUtilProvider,
      Provider<SearchManager> mSearchManagerProvider,
      Provider<FormatUtil> mFormatUtilProvider,
      Provider<PicturesUrlFormatter> mPicturesUrlFormatterProvider,
      Provider<PriceFormatter> mPriceFormatterProvider,
      Provider<FormatUtil> mCurrencyFormatterProvider,
      Provider<InventoryWrapper> mInventoryWrapperProvider,
      Provider<File> mCacheDirProvider,
      Provider<PushNotificationManager> mPushNotificationManagerProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.mAccountManagerProvider = mAccountManagerProvider;
    this.mGeneralPreferencesProvider = mGeneralPreferencesProvider;
    this.mServiceProvider = mServiceProvider;
    this.mTrackingUtilProvider = mTrackingUtilProvider;
    this.mSearchManagerProvider = mSearchManagerProvider;
    this.mFormatUtilProvider = mFormatUtilProvider;
    this.mPicturesUrlFormatterProvider = mPicturesUrlFormatterProvider;
    this.mPriceFormatterProvider = mPriceFormatterProvider;
    this.mCurrencyFormatterProvider = mCurrencyFormatterProvider;
    this.mInventoryWrapperProvider = mInventoryWrapperProvider;
    this.mCacheDirProvider = mCacheDirProvider;
    this.mPushNotificationManagerProvider = mPushNotificationManagerProvider;
  }

  /**
   * A static factory with the same parameter order as the constructor, which it simply calls.
   */
  public static MembersInjector<BaseFragment> create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<PreferencesUtil> mGeneralPreferencesProvider,
      Provider<RPNetworkingService> mServiceProvider,
      Provider<TrackingUtil> mTrackingUtilProvider,
      Provider<SearchManager> mSearchManagerProvider,
      Provider<FormatUtil> mFormatUtilProvider,
      Provider<PicturesUrlFormatter> mPicturesUrlFormatterProvider,
      Provider<PriceFormatter> mPriceFormatterProvider,
      Provider<FormatUtil> mCurrencyFormatterProvider,
      Provider<InventoryWrapper> mInventoryWrapperProvider,
      Provider<File> mCacheDirProvider,
      Provider<PushNotificationManager> mPushNotificationManagerProvider) {
    return new BaseFragment_MembersInjector(
        okHttpClientProvider, 
        mAccountManagerProvider, 
        mGeneralPreferencesProvider, 
        mServiceProvider, 
        mTrackingUtilProvider, 
        mSearchManagerProvider, 
        mFormatUtilProvider, 
        mPicturesUrlFormatterProvider, 
        mPriceFormatterProvider, 
        mCurrencyFormatterProvider, 
        mInventoryWrapperProvider, 
        mCacheDirProvider, 
        mPushNotificationManagerProvider);
  }

  /**
   * Each field is overwritten on every call, so injecting a fragment twice replaces all thirteen
   * references. BaseFragment triggers this from onActivityCreated through the activity's
   * component.
   */
  @Override
  public void injectMembers(BaseFragment instance) {
    // The assignment order matches the constructor parameters, and any of these gets can throw if
    // its binding fails.
    instance.okHttpClient = okHttpClientProvider.get();
    instance.mAccountManager = mAccountManagerProvider.get();
    instance.mGeneralPreferences = mGeneralPreferencesProvider.get();
    instance.mService = mServiceProvider.get();
    instance.mTrackingUtil = mTrackingUtilProvider.get();
    instance.mSearchManager = mSearchManagerProvider.get();
    instance.mFormatUtil = mFormatUtilProvider.get();
    instance.mPicturesUrlFormatter = mPicturesUrlFormatterProvider.get();
    instance.mPriceFormatter = mPriceFormatterProvider.get();
    instance.mCurrencyFormatter = mCurrencyFormatterProvider.get();
    instance.mInventoryWrapper = mInventoryWrapperProvider.get();
    instance.mCacheDir = mCacheDirProvider.get();
    instance.mPushNotificationManager = mPushNotificationManagerProvider.get();
  }

  /**
   * Sets only okHttpClient. The fragment's other fields are left untouched.
   */
  public static void injectOkHttpClient(BaseFragment instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static void injectMAccountManager(BaseFragment instance, AccountManager mAccountManager) {
    instance.mAccountManager = mAccountManager;
  }

  public static void injectMGeneralPreferences(BaseFragment instance, PreferencesUtil mGeneralPreferences) {
    instance.mGeneralPreferences = mGeneralPreferences;
  }

  public static void injectMService(BaseFragment instance, RPNetworkingService mService) {
    instance.mService = mService;
  }

  public static void injectMTrackingUtil(BaseFragment instance, TrackingUtil mTrackingUtil) {
    instance.mTrackingUtil = mTrackingUtil;
  }

  public static void injectMSearchManager(BaseFragment instance, SearchManager mSearchManager) {
    instance.mSearchManager = mSearchManager;
  }

  public static void injectMFormatUtil(BaseFragment instance, FormatUtil mFormatUtil) {
    instance.mFormatUtil = mFormatUtil;
  }

  public static void injectMPicturesUrlFormatter(BaseFragment instance, PicturesUrlFormatter mPicturesUrlFormatter) {
    instance.mPicturesUrlFormatter = mPicturesUrlFormatter;
  }

  public static void injectMPriceFormatter(BaseFragment instance, PriceFormatter mPriceFormatter) {
    instance.mPriceFormatter = mPriceFormatter;
  }

  /**
   * This fills the second FormatUtil field; injectMFormatUtil fills the first.
   */
  public static void injectMCurrencyFormatter(BaseFragment instance, FormatUtil mCurrencyFormatter) {
    instance.mCurrencyFormatter = mCurrencyFormatter;
  }

  public static void injectMInventoryWrapper(BaseFragment instance, InventoryWrapper mInventoryWrapper) {
    instance.mInventoryWrapper = mInventoryWrapper;
  }

  public static void injectMCacheDir(BaseFragment instance, File mCacheDir) {
    instance.mCacheDir = mCacheDir;
  }

  /**
   * The push manager set here is the one logoutUser null-checks before deleting the token.
   */
  public static void injectMPushNotificationManager(BaseFragment instance, PushNotificationManager mPushNotificationManager) {
    instance.mPushNotificationManager = mPushNotificationManager;
  }
}
