/*
 * Fills the thirteen injected fields of a BaseActivity. The constructor, or create, only stores
 * one Provider per field. injectMembers then calls get on each provider and passes the value to a
 * public static inject method that assigns the matching field. Nothing is cached here, so whether
 * two activities share an object depends only on what each provider returns. The static inject
 * methods let a single field be set without any provider.
 */
package com.talvonor.lib.activity;

import com.talvonor.lib.ui.AppContainer;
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

/**
 * Sets each injected field of BaseActivity from its provider, in the order the fields are declared.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Providers are read only inside injectMembers, never when the injector is built, so each
   * injection can receive a fresh value if the provider makes one.
   */
  private final Provider<AccountManager> mAccountManagerProvider;

  private final Provider<SearchManager> mSearchManagerProvider;

  private final Provider<InventoryWrapper> mInventoryWrapperProvider;

  private final Provider<PriceFormatter> mPriceFormatterProvider;

  /**
   * Supplies a FormatUtil rather than a PriceFormatter; the value lands in mCurrencyFormatter.
   */
  private final Provider<FormatUtil> mCurrencyFormatterProvider;

  private final Provider<PicturesUrlFormatter> mPicturesUrlFormatterProvider;

  private final Provider<AppContainer> appContainerProvider;

  private final Provider<PushNotificationManager> mPushNotificationManagerProvider;

  /**
   * Supplies the PreferencesUtil that is assigned to mGeneralPreferences.
   */
  private final Provider<PreferencesUtil> mGeneralPreferencesProvider;

  private final Provider<TrackingUtil> mTrackingUtilProvider;

  /**
   * The File placed in mCacheDir is whatever the graph binds for File.
   */
  private final Provider<File> mCacheDirProvider;

  private final Provider<RPNetworkingService> mServiceProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Building the injector calls no provider, so no dependency is created yet; a null provider only
   * fails later, when injectMembers calls get on it.
   */
  public BaseActivity_MembersInjector(
      Provider<AccountManager> mAccountManagerProvider,
      Provider<SearchManager> mSearchManagerProvider,
      Provider<InventoryWrapper> mInventoryWrapperProvider,
      Provider<PriceFormatter> mPriceFormatterProvider,
      Provider<FormatUtil> mCurrencyFormatterProvider,
      Provider<PicturesUrlFormatter> mPicturesUrlFormatterProvider,
      Provider<AppContainer> appContainerProvider,
      Provider<PushNotificationManager> mPushNotificationManagerProvider,
      Provider<PreferencesUtil> mGeneralPreferencesProvider,
      Provider<TrackingUtil> mTrackingUtilProvider,
      Provider<File> mCacheDirProvider,
      Provider<RPNetworkingService> mServiceProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.mAccountManagerProvider = mAccountManagerProvider;
    this.mSearchManagerProvider = mSearchManagerProvider;
    this.mInventoryWrapperProvider = mInventoryWrapperProvider;
    this.mPriceFormatterProvider = mPriceFormatterProvider;
    this.mCurrencyFormatterProvider = mCurrencyFormatterProvider;
    this.mPicturesUrlFormatterProvider = mPicturesUrlFormatterProvider;
    this.appContainerProvider = appContainerProvider;
    this.mPushNotificationManagerProvider = mPushNotificationManagerProvider;
    this.mGeneralPreferencesProvider = mGeneralPreferencesProvider;
    this.mTrackingUtilProvider = mTrackingUtilProvider;
    this.mCacheDirProvider = mCacheDirProvider;
    this.mServiceProvider = mServiceProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Static equivalent of the constructor, with the same parameter order; it returns the injector
   * typed as MembersInjector<BaseActivity>.
   */
  public static MembersInjector<BaseActivity> create(
      Provider<AccountManager> mAccountManagerProvider,
      Provider<SearchManager> mSearchManagerProvider,
      Provider<InventoryWrapper> mInventoryWrapperProvider,
      Provider<PriceFormatter> mPriceFormatterProvider,
      Provider<FormatUtil> mCurrencyFormatterProvider,
      Provider<PicturesUrlFormatter> mPicturesUrlFormatterProvider,
      Provider<AppContainer> appContainerProvider,
      Provider<PushNotificationManager> mPushNotificationManagerProvider,
      Provider<PreferencesUtil> mGeneralPreferencesProvider,
      Provider<TrackingUtil> mTrackingUtilProvider,
      Provider<File> mCacheDirProvider,
      Provider<RPNetworkingService> mServiceProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new BaseActivity_MembersInjector(mAccountManagerProvider, mSearchManagerProvider, mInventoryWrapperProvider, mPriceFormatterProvider, mCurrencyFormatterProvider, mPicturesUrlFormatterProvider, appContainerProvider, mPushNotificationManagerProvider, mGeneralPreferencesProvider, mTrackingUtilProvider, mCacheDirProvider, mServiceProvider, okHttpClientProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectMAccountManager(instance, mAccountManagerProvider.get());
    injectMSearchManager(instance, mSearchManagerProvider.get());
    injectMInventoryWrapper(instance, mInventoryWrapperProvider.get());
    injectMPriceFormatter(instance, mPriceFormatterProvider.get());
    injectMCurrencyFormatter(instance, mCurrencyFormatterProvider.get());
    injectMPicturesUrlFormatter(instance, mPicturesUrlFormatterProvider.get());
    // AppContainer sits between the formatters and the push manager in this sequence; moving a
    // line changes only which providers have run if an earlier one throws.
    injectAppContainer(instance, appContainerProvider.get());
    injectMPushNotificationManager(instance, mPushNotificationManagerProvider.get());
    injectMGeneralPreferences(instance, mGeneralPreferencesProvider.get());
    injectMTrackingUtil(instance, mTrackingUtilProvider.get());
    injectMCacheDir(instance, mCacheDirProvider.get());
    injectMService(instance, mServiceProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  /**
   * Each static inject method writes one field directly, so the field must be reachable from this
   * package. A second call overwrites the value from the first.
   */
  public static void injectMAccountManager(BaseActivity instance, AccountManager mAccountManager) {
    instance.mAccountManager = mAccountManager;
  }

  public static void injectMSearchManager(BaseActivity instance, SearchManager mSearchManager) {
    instance.mSearchManager = mSearchManager;
  }

  public static void injectMInventoryWrapper(BaseActivity instance, InventoryWrapper mInventoryWrapper) {
    instance.mInventoryWrapper = mInventoryWrapper;
  }

  public static void injectMPriceFormatter(BaseActivity instance, PriceFormatter mPriceFormatter) {
    instance.mPriceFormatter = mPriceFormatter;
  }

  public static void injectMCurrencyFormatter(BaseActivity instance, FormatUtil mCurrencyFormatter) {
    instance.mCurrencyFormatter = mCurrencyFormatter;
  }

  public static void injectMPicturesUrlFormatter(BaseActivity instance, PicturesUrlFormatter mPicturesUrlFormatter) {
    instance.mPicturesUrlFormatter = mPicturesUrlFormatter;
  }

  public static void injectAppContainer(BaseActivity instance, AppContainer appContainer) {
    instance.appContainer = appContainer;
  }

  public static void injectMPushNotificationManager(BaseActivity instance, PushNotificationManager mPushNotificationManager) {
    instance.mPushNotificationManager = mPushNotificationManager;
  }

  public static void injectMGeneralPreferences(BaseActivity instance, PreferencesUtil mGeneralPreferences) {
    instance.mGeneralPreferences = mGeneralPreferences;
  }

  public static void injectMTrackingUtil(BaseActivity instance, TrackingUtil mTrackingUtil) {
    instance.mTrackingUtil = mTrackingUtil;
  }

  public static void injectMCacheDir(BaseActivity instance, File mCacheDir) {
    instance.mCacheDir = mCacheDir;
  }

  /**
   * mService receives the RPNetworkingService instance, assigned just before the OkHttpClient.
   */
  public static void injectMService(BaseActivity instance, RPNetworkingService mService) {
    instance.mService = mService;
  }

  /**
   * Last assignment made by injectMembers.
   */
  public static void injectOkHttpClient(BaseActivity instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
