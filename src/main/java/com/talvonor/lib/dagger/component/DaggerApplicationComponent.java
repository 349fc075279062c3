/*
 * Builds and wires the application-wide object graph. The Builder collects module instances and
 * the constructor hands them to initialize, which creates one provider per dependency in order so
 * that each one can be given the providers it needs. The inject methods then copy values, or in
 * two cases the providers themselves, into the fields of services, dialogs, receivers, activities
 * and fragments. Most providers are wrapped so their object is made once and then reused, which
 * makes the account manager, networking service, HTTP client and similar objects shared by every
 * injected target. Activity-level targets go through an inner component, created per call, that
 * adds its own AppContainer and reads everything else from this graph.
 */
package com.talvonor.lib.dagger.component;

import android.app.Application;
import android.content.SharedPreferences;

import com.talvonor.lib.GcmFavoriteReceiver;
import com.talvonor.lib.GcmFavoriteReceiver_MembersInjector;
import com.talvonor.lib.GcmIntentService;
import com.talvonor.lib.GcmIntentService_MembersInjector;
import com.talvonor.lib.RPFirebaseInstanceIDService;
import com.talvonor.lib.RPFirebaseInstanceIDService_MembersInjector;
import com.talvonor.lib.RPFirebaseMessageHandler;
import com.talvonor.lib.RPFirebaseMessageHandler_MembersInjector;
import com.talvonor.lib.account.UserModule;
import com.talvonor.lib.account.UserModule_ProvideAccountManagerFactory;
import com.talvonor.lib.account.UserModule_ProvideCallRailsSessionManagerFactory;
import com.talvonor.lib.account.UserModule_ProvidePushNotificationManagerFactory;
import com.talvonor.lib.account.UserModule_ProvideSearchManagerFactory;
import com.talvonor.lib.activity.BaseActivity;
import com.talvonor.lib.activity.BaseActivity_MembersInjector;
import com.talvonor.lib.dagger.module.ActivityModule;
import com.talvonor.lib.dagger.module.ApplicationModule;
import com.talvonor.lib.dagger.module.ApplicationModule_ProvideApplicationFactory;
import com.talvonor.lib.dagger.module.BuildVariantModule;
import com.talvonor.lib.dagger.module.BuildVariantModule_ProvideGeneralPreferencesFactory;
import com.talvonor.lib.dagger.module.BuildVariantModule_ProvideInventoryWrapperFactory;
import com.talvonor.lib.dagger.module.BuildVariantModule_ProvidePicturesUrlFormatterFactory;
import com.talvonor.lib.dagger.module.BuildVariantModule_ProvidePriceFormatterFactory;
import com.talvonor.lib.dagger.module.DataModule;
import com.talvonor.lib.dagger.module.DataModule_ProvideFormatUtilFactory;
import com.talvonor.lib.dagger.module.DataModule_ProvideTrackingUtilFactory;
import com.talvonor.lib.dagger.module.RPModule;
import com.talvonor.lib.dagger.module.RPModule_ProvideErrorHandlingFactoryFactory;
import com.talvonor.lib.dagger.module.RPModule_ProvideRequestHeaderInterceptorFactory;
import com.talvonor.lib.dagger.module.SharedPreferencesModule;
import com.talvonor.lib.dagger.module.SharedPreferencesModule_ProvideSharedPreferencesFactory;
import com.talvonor.lib.dagger.module.UiModule;
import com.talvonor.lib.dagger.module.UiModule_ProvideAppContainerFactory;
import com.talvonor.lib.dialog.TestAlertNotificationBottomSheetDialog;
import com.talvonor.lib.dialog.TestAlertNotificationBottomSheetDialog_MembersInjector;
import com.talvonor.lib.fragment.BaseFragment;
import com.talvonor.lib.fragment.BaseFragment_MembersInjector;
import com.talvonor.lib.fragment.TrackedDialogFragment;
import com.talvonor.lib.fragment.TrackedDialogFragment_MembersInjector;
import com.talvonor.lib.ui.AppContainer;
import com.talvonor.lib.util.AccountManager;
import com.talvonor.lib.util.AppRater;
import com.talvonor.lib.util.AppRater_MembersInjector;
import com.talvonor.lib.util.CallRailsSessionManager;
import com.talvonor.lib.util.FormatUtil;
import com.talvonor.lib.util.InventoryWrapper;
import com.talvonor.lib.util.PicturesUrlFormatter;
import com.talvonor.lib.util.PreferencesUtil;
import com.talvonor.lib.util.PriceFormatter;
import com.talvonor.lib.util.PushNotificationManager;
import com.talvonor.lib.util.SearchManager;
import com.talvonor.lib.util.tracking.TrackingUtil;
import com.talvonor.networking.api.RPEndpoint;
import com.talvonor.networking.api.RPEnvironment;
import com.talvonor.networking.api.RPEnvironmentManager;
import com.talvonor.networking.api.RPErrorHandlingExecutorCallAdapterFactory;
import com.talvonor.networking.api.RPErrorHandlingFactory;
import com.talvonor.networking.api.RPHttpLoggingManager;
import com.talvonor.networking.api.RPNetworkingService;
import com.talvonor.networking.api.RPRequestHeaderInterceptor;
import com.talvonor.networking.api.RPRequestLoggingInterceptor;
import com.talvonor.networking.dagger.module.RPNetworkingServiceModule;
import com.talvonor.networking.dagger.module.RPNetworkingServiceModule_ProvideNetworkingServiceFactory;
import com.talvonor.networking.dagger.module.RPRetrofitModule;
import com.talvonor.networking.dagger.module.RPRetrofitModule_ProvideCacheDirFactory;
import com.talvonor.networking.dagger.module.RPRetrofitModule_ProvideClientFactory;
import com.talvonor.networking.dagger.module.RPRetrofitModule_ProvideEndpointFactory;
import com.talvonor.networking.dagger.module.RPRetrofitModule_ProvideEnvironmentFactory;
import com.talvonor.networking.dagger.module.RPRetrofitModule_ProvideEnvironmentManagerFactory;
import com.talvonor.networking.dagger.module.RPRetrofitModule_ProvideErrorHandlingExecutorCallAdapterFactoryFactory;
import com.talvonor.networking.dagger.module.RPRetrofitModule_ProvideHttpLoggingInterceptorFactory;
import com.talvonor.networking.dagger.module.RPRetrofitModule_ProvideHttpLoggingInterceptorLevelFactory;
import com.talvonor.networking.dagger.module.RPRetrofitModule_ProvideLoggingManagerFactory;
import com.talvonor.networking.dagger.module.RPRetrofitModule_ProvideRequestLoggingInterceptorFactory;
import com.talvonor.networking.dagger.module.RPRetrofitModule_ProvideRetrofitFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Silences raw-type and unchecked warnings for the whole class, covering the provider fields and
 * the factory calls in initialize.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DaggerApplicationComponent implements ApplicationComponent {
  // Supplies the one Application from ApplicationModule; nearly every other provider depends on
  // it, so it is assigned first in initialize.
  private Provider<Application> provideApplicationProvider;

  // Scoped environment manager; the endpoint chain and the request header interceptor both read
  // from this single instance.
  private Provider<RPEnvironmentManager> provideEnvironmentManagerProvider;

  // Unscoped, so each get asks the environment manager again; within this class its only reader is
  // the endpoint provider.
  private Provider<RPEnvironment> provideEnvironmentProvider;

  // Unscoped as well; within this class it is passed only to the Retrofit factory, whose provider
  // is scoped.
  private Provider<RPEndpoint> provideEndpointProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<PreferencesUtil> provideGeneralPreferencesProvider;

  private Provider<PushNotificationManager> providePushNotificationManagerProvider;

  private Provider<AccountManager> provideAccountManagerProvider;

  private Provider<CallRailsSessionManager> provideCallRailsSessionManagerProvider;

  private Provider<RPRequestHeaderInterceptor> provideRequestHeaderInterceptorProvider;

  private Provider<RPHttpLoggingManager> provideLoggingManagerProvider;

  // Unscoped level read from the logging manager; it is consumed only by the scoped HTTP logging
  // interceptor provider.
  private Provider<HttpLoggingInterceptor.Level> provideHttpLoggingInterceptorLevelProvider;

  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  private Provider<RPRequestLoggingInterceptor> provideRequestLoggingInterceptorProvider;

  // Unscoped cache directory given to the HTTP client factory; getFile produces the directory for
  // activities and fragments separately, without this provider.
  private Provider<File> provideCacheDirProvider;

  // One OkHttpClient, used by Retrofit and also injected directly into BaseActivity and
  // BaseFragment.
  private Provider<OkHttpClient> provideClientProvider;

  private Provider<RPErrorHandlingFactory> provideErrorHandlingFactoryProvider;

  // Passed to both the Retrofit provider and the networking service provider, so both receive the
  // same call adapter factory instance.
  private Provider<RPErrorHandlingExecutorCallAdapterFactory>
      provideErrorHandlingExecutorCallAdapterFactoryProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<RPNetworkingService> provideNetworkingServiceProvider;

  private Provider<SearchManager> provideSearchManagerProvider;

  private Provider<TrackingUtil> provideTrackingUtilProvider;

  private Provider<FormatUtil> provideFormatUtilProvider;

  private Provider<PicturesUrlFormatter> providePicturesUrlFormatterProvider;

  private Provider<InventoryWrapper> provideInventoryWrapperProvider;

  private Provider<PriceFormatter> providePriceFormatterProvider;

  // Kept as a field only so getFile can call the cache-dir module method after construction; every
  // other module is used only inside initialize.
  private final RPRetrofitModule rPRetrofitModule;

  private DaggerApplicationComponent(
      ApplicationModule applicationModuleParam,
      SharedPreferencesModule sharedPreferencesModuleParam,
      DataModule dataModuleParam,
      BuildVariantModule buildVariantModuleParam,
      RPModule rPModuleParam,
      RPRetrofitModule rPRetrofitModuleParam,
      RPNetworkingServiceModule rPNetworkingServiceModuleParam,
      UserModule userModuleParam) {
    // Assigned here because this is the one module the component still needs after initialize
    // returns.
    this.rPRetrofitModule = rPRetrofitModuleParam;
    initialize(
        applicationModuleParam,
        sharedPreferencesModuleParam,
        dataModuleParam,
        buildVariantModuleParam,
        rPModuleParam,
        rPRetrofitModuleParam,
        rPNetworkingServiceModuleParam,
        userModuleParam);
  }

  // The constructor is private, so this builder is the only way to obtain a component.
  public static Builder builder() {
    return new Builder();
  }

  // Calls the module method directly with the shared Application on every call, bypassing
  // provideCacheDirProvider, so each BaseActivity or BaseFragment injection runs provideCacheDir
  // once more instead of reusing a stored directory.
  private File getFile() {
    return RPRetrofitModule_ProvideCacheDirFactory.provideCacheDir(rPRetrofitModule, provideApplicationProvider.get());
  }

  // Each factory receives the current value of the provider fields it depends on, so a field must
  // be assigned before any line that passes it. Moving, for example, the application provider
  // below the environment manager would hand that factory a null provider. DoubleCheck.provider
  // makes the first get build the object and later gets return that same object; the four
  // unwrapped factories build a new value on every get.
  @SuppressWarnings("unchecked")
  private void initialize(
      final ApplicationModule applicationModuleParam,
      final SharedPreferencesModule sharedPreferencesModuleParam,
      final DataModule dataModuleParam,
      final BuildVariantModule buildVariantModuleParam,
      final RPModule rPModuleParam,
      final RPRetrofitModule rPRetrofitModuleParam,
      final RPNetworkingServiceModule rPNetworkingServiceModuleParam,
      final UserModule userModuleParam) {
    // Application comes first because the environment manager, both preference providers and
    // several later providers take it as input.
    this.provideApplicationProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationFactory.create(applicationModuleParam));
    this.provideEnvironmentManagerProvider =
        DoubleCheck.provider(
            RPRetrofitModule_ProvideEnvironmentManagerFactory.create(
                rPRetrofitModuleParam, provideApplicationProvider));
    this.provideEnvironmentProvider =
        RPRetrofitModule_ProvideEnvironmentFactory.create(
            rPRetrofitModuleParam, provideEnvironmentManagerProvider);
    this.provideEndpointProvider =
        RPRetrofitModule_ProvideEndpointFactory.create(
            rPRetrofitModuleParam, provideEnvironmentProvider);
    // Shared preferences and general preferences come from different modules; both are scoped and
    // depend only on the application.
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            SharedPreferencesModule_ProvideSharedPreferencesFactory.create(
                sharedPreferencesModuleParam, provideApplicationProvider));
    this.provideGeneralPreferencesProvider =
        DoubleCheck.provider(
            BuildVariantModule_ProvideGeneralPreferencesFactory.create(
                buildVariantModuleParam, provideApplicationProvider));
    // The push notification manager needs shared preferences, general preferences and the
    // application, so all three are created above it.
    this.providePushNotificationManagerProvider =
        DoubleCheck.provider(
            UserModule_ProvidePushNotificationManagerFactory.create(
                userModuleParam,
                provideSharedPreferencesProvider,
                provideApplicationProvider,
                provideGeneralPreferencesProvider));
    // The account manager depends on the push notification manager, which is why that provider is
    // assigned first. This same instance later feeds the header interceptor and the error handling
    // factory.
    this.provideAccountManagerProvider =
        DoubleCheck.provider(
            UserModule_ProvideAccountManagerFactory.create(
                userModuleParam,
                provideSharedPreferencesProvider,
                provideApplicationProvider,
                provideGeneralPreferencesProvider,
                providePushNotificationManagerProvider));
    // The session manager needs only shared preferences, but it must exist before the header
    // interceptor that takes it.
    this.provideCallRailsSessionManagerProvider =
        DoubleCheck.provider(
            UserModule_ProvideCallRailsSessionManagerFactory.create(
                userModuleParam, provideSharedPreferencesProvider));
    // Combines application, account, environment and session providers into one scoped
    // interceptor, which is then handed to the client factory.
    this.provideRequestHeaderInterceptorProvider =
        DoubleCheck.provider(
            RPModule_ProvideRequestHeaderInterceptorFactory.create(
                rPModuleParam,
                provideApplicationProvider,
                provideAccountManagerProvider,
                provideEnvironmentManagerProvider,
                provideCallRailsSessionManagerProvider));
    // The logging manager must precede the level provider that reads it, which in turn precedes
    // the interceptor that reads the level.
    this.provideLoggingManagerProvider =
        DoubleCheck.provider(
            RPRetrofitModule_ProvideLoggingManagerFactory.create(
                rPRetrofitModuleParam, provideApplicationProvider));
    this.provideHttpLoggingInterceptorLevelProvider =
        RPRetrofitModule_ProvideHttpLoggingInterceptorLevelFactory.create(
            rPRetrofitModuleParam, provideLoggingManagerProvider);
    this.provideHttpLoggingInterceptorProvider =
        DoubleCheck.provider(
            RPRetrofitModule_ProvideHttpLoggingInterceptorFactory.create(
                rPRetrofitModuleParam, provideHttpLoggingInterceptorLevelProvider));
    // Receives the scoped HTTP logging interceptor provider, so this interceptor and the client
    // both get the same logging interceptor instance.
    this.provideRequestLoggingInterceptorProvider =
        DoubleCheck.provider(
            RPRetrofitModule_ProvideRequestLoggingInterceptorFactory.create(
                rPRetrofitModuleParam, provideHttpLoggingInterceptorProvider));
    this.provideCacheDirProvider =
        RPRetrofitModule_ProvideCacheDirFactory.create(
            rPRetrofitModuleParam, provideApplicationProvider);
    // The client is assembled from the three interceptors and the cache directory; all four
    // providers must already be assigned above this point.
    this.provideClientProvider =
        DoubleCheck.provider(
            RPRetrofitModule_ProvideClientFactory.create(
                rPRetrofitModuleParam,
                provideRequestHeaderInterceptorProvider,
                provideRequestLoggingInterceptorProvider,
                provideHttpLoggingInterceptorProvider,
                provideCacheDirProvider));
    // Built from the shared account manager; the call adapter factory below then takes this
    // provider together with the application.
    this.provideErrorHandlingFactoryProvider =
        DoubleCheck.provider(
            RPModule_ProvideErrorHandlingFactoryFactory.create(
                rPModuleParam, provideAccountManagerProvider));
    this.provideErrorHandlingExecutorCallAdapterFactoryProvider =
        DoubleCheck.provider(
            RPRetrofitModule_ProvideErrorHandlingExecutorCallAdapterFactoryFactory.create(
                rPRetrofitModuleParam,
                provideApplicationProvider,
                provideErrorHandlingFactoryProvider));
    // Ties endpoint, client and call adapter factory together; since this provider is scoped, all
    // targets share one Retrofit instance.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            RPRetrofitModule_ProvideRetrofitFactory.create(
                rPRetrofitModuleParam,
                provideEndpointProvider,
                provideClientProvider,
                provideErrorHandlingExecutorCallAdapterFactoryProvider));
    // Built from the shared Retrofit and call adapter factory; this is the object injected as
    // mService into most targets.
    this.provideNetworkingServiceProvider =
        DoubleCheck.provider(
            RPNetworkingServiceModule_ProvideNetworkingServiceFactory.create(
                rPNetworkingServiceModuleParam,
                provideRetrofitProvider,
                provideErrorHandlingExecutorCallAdapterFactoryProvider));
    // The search manager and tracking util play no part in the networking chain; they are built
    // only for the inject methods below.
    this.provideSearchManagerProvider =
        DoubleCheck.provider(
            UserModule_ProvideSearchManagerFactory.create(
                userModuleParam, provideApplicationProvider));
    this.provideTrackingUtilProvider =
        DoubleCheck.provider(
            DataModule_ProvideTrackingUtilFactory.create(
                dataModuleParam, provideApplicationProvider, provideGeneralPreferencesProvider));
    // FormatUtil, PicturesUrlFormatter, InventoryWrapper and PriceFormatter are each built from
    // their module alone, with no other providers as input.
    this.provideFormatUtilProvider =
        DoubleCheck.provider(DataModule_ProvideFormatUtilFactory.create(dataModuleParam));
    this.providePicturesUrlFormatterProvider =
        DoubleCheck.provider(
            BuildVariantModule_ProvidePicturesUrlFormatterFactory.create(buildVariantModuleParam));
    this.provideInventoryWrapperProvider =
        DoubleCheck.provider(
            BuildVariantModule_ProvideInventoryWrapperFactory.create(buildVariantModuleParam));
    this.providePriceFormatterProvider =
        DoubleCheck.provider(
            BuildVariantModule_ProvidePriceFormatterFactory.create(buildVariantModuleParam));
  }

  // Each public inject delegates to a private helper that fills the target's fields from this
  // component's providers.
  @Override
  public void inject(RPFirebaseInstanceIDService service) {
    injectRPFirebaseInstanceIDService(service);
  }

  @Override
  public void inject(AppRater rater) {
    injectAppRater(rater);
  }

  @Override
  public void inject(TestAlertNotificationBottomSheetDialog dialog) {
    injectTestAlertNotificationBottomSheetDialog(dialog);
  }

  @Override
  public void inject(RPFirebaseMessageHandler handler) {
    injectRPFirebaseMessageHandler(handler);
  }

  @Override
  public void inject(GcmIntentService service) {
    injectGcmIntentService(service);
  }

  @Override
  public void inject(GcmFavoriteReceiver receiver) {
    injectGcmFavoriteReceiver(receiver);
  }

  // Returns a new activity-level component on every call, each with its own AppContainer; a null
  // module is rejected by checkNotNull before construction.
  @Override
  public ActivityComponent plusActivityComponent(ActivityModule activityModule) {
    Preconditions.checkNotNull(activityModule);
    return new ActivityComponentImpl(activityModule);
  }

  // Calls get on the networking service provider at once, so injecting this service builds the
  // whole Retrofit, client and interceptor chain if it does not exist yet.
  private RPFirebaseInstanceIDService injectRPFirebaseInstanceIDService(
      RPFirebaseInstanceIDService instance) {
    RPFirebaseInstanceIDService_MembersInjector.injectMService(
        instance, provideNetworkingServiceProvider.get());
    RPFirebaseInstanceIDService_MembersInjector.injectMPushNotificationManager(
        instance, providePushNotificationManagerProvider.get());
    return instance;
  }

  // The rater gets the same account manager, search manager and tracking util instances that
  // activities and fragments receive.
  private AppRater injectAppRater(AppRater instance) {
    AppRater_MembersInjector.injectMAccountManager(instance, provideAccountManagerProvider.get());
    AppRater_MembersInjector.injectMSearchManager(instance, provideSearchManagerProvider.get());
    AppRater_MembersInjector.injectMTrackingUtil(instance, provideTrackingUtilProvider.get());
    return instance;
  }

  // Only the networking service is set, but resolving it still builds the full networking chain on
  // first use.
  private TestAlertNotificationBottomSheetDialog injectTestAlertNotificationBottomSheetDialog(
      TestAlertNotificationBottomSheetDialog instance) {
    TestAlertNotificationBottomSheetDialog_MembersInjector.injectMService(
        instance, provideNetworkingServiceProvider.get());
    return instance;
  }

  // These two injectors take the providers and ask them for the values.
  private GcmIntentService injectGcmIntentService(GcmIntentService instance) {
    // The networking service provider is scoped, so every later get the service makes returns the
    // one shared instance, and nothing in the Retrofit chain is built during injection itself.
    GcmIntentService_MembersInjector.injectMAccountManager(instance, provideAccountManagerProvider);
    GcmIntentService_MembersInjector.injectMGeneralPreferences(instance, provideGeneralPreferencesProvider);
    GcmIntentService_MembersInjector.injectMService(instance, provideNetworkingServiceProvider);
    GcmIntentService_MembersInjector.injectMPicturesUrlFormatter(instance, providePicturesUrlFormatterProvider);
    return instance;
  }

  private GcmFavoriteReceiver injectGcmFavoriteReceiver(GcmFavoriteReceiver instance) {
    // Passes the networking service provider itself, so the receiver decides when the networking
    // chain is first built.
    GcmFavoriteReceiver_MembersInjector.injectMService(instance, provideNetworkingServiceProvider);
    return instance;
  }

  private RPFirebaseMessageHandler injectRPFirebaseMessageHandler(
      RPFirebaseMessageHandler instance) {
    // Only general preferences are set, so injecting this handler does not touch the networking or
    // account providers.
    RPFirebaseMessageHandler_MembersInjector.injectMPreferencesUtil(
        instance, provideGeneralPreferencesProvider.get());
    return instance;
  }

  // Collects module instances before construction; every setter rejects null, and build fills each
  // unset module except ApplicationModule with a new instance from its no-argument constructor.
  public static final class Builder {
    private ApplicationModule applicationModule;

    private SharedPreferencesModule sharedPreferencesModule;

    private DataModule dataModule;

    private BuildVariantModule buildVariantModule;

    private RPModule rPModule;

    private RPRetrofitModule rPRetrofitModule;

    private RPNetworkingServiceModule rPNetworkingServiceModule;

    private UserModule userModule;

    private Builder() {}

    /**
     * ApplicationModule gets no default in build, so this setter must be called before build.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {
      this.sharedPreferencesModule = Preconditions.checkNotNull(sharedPreferencesModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder buildVariantModule(BuildVariantModule buildVariantModule) {
      this.buildVariantModule = Preconditions.checkNotNull(buildVariantModule);
      return this;
    }

    public Builder rPModule(RPModule rPModule) {
      this.rPModule = Preconditions.checkNotNull(rPModule);
      return this;
    }

    public Builder rPRetrofitModule(RPRetrofitModule rPRetrofitModule) {
      this.rPRetrofitModule = Preconditions.checkNotNull(rPRetrofitModule);
      return this;
    }

    public Builder rPNetworkingServiceModule(
        RPNetworkingServiceModule rPNetworkingServiceModule) {
      this.rPNetworkingServiceModule = Preconditions.checkNotNull(rPNetworkingServiceModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    /**
     * Fails if applicationModule was never set. The defaults are written back into the fields, so
     * a second build on the same Builder reuses those module objects but returns a new component
     * with its own providers.
     */
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      if (sharedPreferencesModule == null) {
        this.sharedPreferencesModule = new SharedPreferencesModule();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (buildVariantModule == null) {
        this.buildVariantModule = new BuildVariantModule();
      }
      if (rPModule == null) {
        this.rPModule = new RPModule();
      }
      if (rPRetrofitModule == null) {
        this.rPRetrofitModule = new RPRetrofitModule();
      }
      if (rPNetworkingServiceModule == null) {
        this.rPNetworkingServiceModule = new RPNetworkingServiceModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      return new DaggerApplicationComponent(
          applicationModule,
          sharedPreferencesModule,
          dataModule,
          buildVariantModule,
          rPModule,
          rPRetrofitModule,
          rPNetworkingServiceModule,
          userModule);
    }
  }

  // Non-static inner class: it reads the enclosing component's providers through
  // DaggerApplicationComponent.this, so activities and fragments share the application-wide
  // singletons.
  private final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Created per instance rather than passed in, so every activity component has its own
     * UiModule.
     */
    private final UiModule uiModule;

    /**
     * Scoped only within this activity component, so there is one AppContainer per
     * plusActivityComponent call, reused by every BaseActivity injected through it.
     */
    private Provider<AppContainer> provideAppContainerProvider;

    private ActivityComponentImpl(ActivityModule activityModuleParam) {
      this.uiModule = new UiModule();
      initialize(activityModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam) {
      this.provideAppContainerProvider =
          DoubleCheck.provider(UiModule_ProvideAppContainerFactory.create(uiModule));
    }

    @Override
    public void inject(BaseActivity activity) {
      injectBaseActivity(activity);
    }

    @Override
    public void inject(BaseFragment fragment) {
      injectBaseFragment(fragment);
    }

    @Override
    public void inject(TrackedDialogFragment fragment) {
      injectTrackedDialogFragment(fragment);
    }

    /**
     * Every value except the cache directory comes from a scoped provider, so repeated activity
     * injections share those objects. The cache directory is computed anew by getFile each time.
     */
    private BaseActivity injectBaseActivity(BaseActivity instance) {
      BaseActivity_MembersInjector.injectMAccountManager(
          instance, DaggerApplicationComponent.this.provideAccountManagerProvider.get());
      BaseActivity_MembersInjector.injectMTrackingUtil(
          instance, DaggerApplicationComponent.this.provideTrackingUtilProvider.get());
      BaseActivity_MembersInjector.injectAppContainer(instance, provideAppContainerProvider.get());
      BaseActivity_MembersInjector.injectMGeneralPreferences(
          instance, DaggerApplicationComponent.this.provideGeneralPreferencesProvider.get());
      BaseActivity_MembersInjector.injectMService(
          instance, DaggerApplicationComponent.this.provideNetworkingServiceProvider.get());
      BaseActivity_MembersInjector.injectOkHttpClient(
          instance, DaggerApplicationComponent.this.provideClientProvider.get());
      BaseActivity_MembersInjector.injectMSearchManager(
          instance, DaggerApplicationComponent.this.provideSearchManagerProvider.get());
      // mCurrencyFormatter is filled with the FormatUtil singleton rather than a separate
      // formatter type.
      BaseActivity_MembersInjector.injectMCurrencyFormatter(
          instance, DaggerApplicationComponent.this.provideFormatUtilProvider.get());
      BaseActivity_MembersInjector.injectMPicturesUrlFormatter(
          instance, DaggerApplicationComponent.this.providePicturesUrlFormatterProvider.get());
      BaseActivity_MembersInjector.injectMInventoryWrapper(
          instance, DaggerApplicationComponent.this.provideInventoryWrapperProvider.get());
      // getFile runs the cache-dir module method again here rather than reading a stored
      // directory.
      BaseActivity_MembersInjector.injectMCacheDir(
          instance, DaggerApplicationComponent.this.getFile());
      BaseActivity_MembersInjector.injectMPriceFormatter(
          instance, DaggerApplicationComponent.this.providePriceFormatterProvider.get());
      BaseActivity_MembersInjector.injectMPushNotificationManager(
          instance, DaggerApplicationComponent.this.providePushNotificationManagerProvider.get());
      return instance;
    }

    /**
     * Follows the activity injection but sets no AppContainer, so fragments need nothing from this
     * component's own provider.
     */
    private BaseFragment injectBaseFragment(BaseFragment instance) {
      BaseFragment_MembersInjector.injectOkHttpClient(
          instance, DaggerApplicationComponent.this.provideClientProvider.get());
      BaseFragment_MembersInjector.injectMAccountManager(
          instance, DaggerApplicationComponent.this.provideAccountManagerProvider.get());
      BaseFragment_MembersInjector.injectMGeneralPreferences(
          instance, DaggerApplicationComponent.this.provideGeneralPreferencesProvider.get());
      BaseFragment_MembersInjector.injectMService(
          instance, DaggerApplicationComponent.this.provideNetworkingServiceProvider.get());
      BaseFragment_MembersInjector.injectMTrackingUtil(
          instance, DaggerApplicationComponent.this.provideTrackingUtilProvider.get());
      BaseFragment_MembersInjector.injectMSearchManager(
          instance, DaggerApplicationComponent.this.provideSearchManagerProvider.get());
      // mFormatUtil and mCurrencyFormatter below both receive the one scoped FormatUtil, so the
      // two fields refer to the same object.
      BaseFragment_MembersInjector.injectMFormatUtil(
          instance, DaggerApplicationComponent.this.provideFormatUtilProvider.get());
      BaseFragment_MembersInjector.injectMPicturesUrlFormatter(
          instance, DaggerApplicationComponent.this.providePicturesUrlFormatterProvider.get());
      BaseFragment_MembersInjector.injectMPriceFormatter(
          instance, DaggerApplicationComponent.this.providePriceFormatterProvider.get());
      BaseFragment_MembersInjector.injectMCurrencyFormatter(
          instance, DaggerApplicationComponent.this.provideFormatUtilProvider.get());
      BaseFragment_MembersInjector.injectMInventoryWrapper(
          instance, DaggerApplicationComponent.this.provideInventoryWrapperProvider.get());
      BaseFragment_MembersInjector.injectMCacheDir(
          instance, DaggerApplicationComponent.this.getFile());
      BaseFragment_MembersInjector.injectMPushNotificationManager(
          instance, DaggerApplicationComponent.this.providePushNotificationManagerProvider.get());
      return instance;
    }

    /**
     * Only the tracking util is set; resolving it needs the application and general preferences,
     * but nothing from the networking or account chain.
     */
    private TrackedDialogFragment injectTrackedDialogFragment(TrackedDialogFragment instance) {
      TrackedDialogFragment_MembersInjector.injectMTrackingUtil(
          instance, DaggerApplicationComponent.this.provideTrackingUtilProvider.get());
      return instance;
    }
  }
}
