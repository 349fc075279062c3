/*
 * Builds one Koin module holding the app's object graph: platform and Firebase handles, device
 * storage, server services, tracking adapters, use cases and ViewModels. Koin runs each single
 * definition once, on first lookup, and each get() inside a definition resolves by the type the
 * constructor parameter needs, so declaration order here does not decide build order. Every
 * tracking adapter is bound to TrackingAdapter as well as its own type, and TrackingServiceImpl
 * gathers them with getAll(). Several definitions pass a lambda that calls get() instead of a
 * resolved object, so the tracking service is looked up only when first used, not while the object
 * that reports to it is being built.
 */
package com.elvotec.base.di

import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import androidx.room.Room
import coil3.ImageLoader
import com.elvotec.BuildConfig
import com.elvotec.R
import com.elvotec.base.foundation.firebase.RentFirebaseRemoteConfig
import com.elvotec.base.foundation.fullstory.FullStoryService
import com.elvotec.base.foundation.images.ListingPhotoMapper
import com.elvotec.base.foundation.implicitsaved.ImplicitSavedSearchService
import com.elvotec.base.foundation.managers.RentWorkManager
import com.elvotec.base.foundation.notifications.RentNotificationsService
import com.elvotec.base.foundation.optimizely.Optimizely
import com.elvotec.base.foundation.usecase.StartupUseCase
import com.elvotec.domain.persistence.PersistenceService
import com.elvotec.domain.service.AnalyticsSessionIdReader
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.DeeplinkService
import com.elvotec.domain.service.FavoritesService
import com.elvotec.domain.service.LeadsService
import com.elvotec.domain.service.ListingsService
import com.elvotec.domain.service.LocalStorageService
import com.elvotec.domain.service.LocationService
import com.elvotec.domain.service.OpenSourceLicensesService
import com.elvotec.domain.service.ReviewsService
import com.elvotec.domain.service.SavedSearchService
import com.elvotec.domain.service.TrackingActivityService
import com.elvotec.domain.service.TrackingAdapter
import com.elvotec.domain.service.TrackingService
import com.elvotec.domain.service.UserService
import com.elvotec.domain.service.UserUsageService
import com.elvotec.domain.service.ZutronActivityService
import com.elvotec.domain.stores.AdvertisementStore
import com.elvotec.domain.stores.AppReviewStorage
import com.elvotec.domain.usecase.AppSettingsUseCase
import com.elvotec.domain.usecase.CohortUseCase
import com.elvotec.domain.usecase.DeeplinkUseCase
import com.elvotec.domain.usecase.FavoritesUseCase
import com.elvotec.domain.usecase.LeadsUseCase
import com.elvotec.domain.usecase.ListingsUseCase
import com.elvotec.domain.usecase.LocationUseCase
import com.elvotec.domain.usecase.OpenSourceLicensesUseCase
import com.elvotec.domain.usecase.PersistenceUseCase
import com.elvotec.domain.usecase.PushNotificationsUseCase
import com.elvotec.domain.usecase.ReviewsUseCase
import com.elvotec.domain.usecase.SavedSearchUseCase
import com.elvotec.domain.usecase.SearchUseCase
import com.elvotec.domain.usecase.ShareUsageDataUseCase
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.domain.usecase.UserUseCase
import com.elvotec.launcher.presentation.DeeplinkViewModel
import com.elvotec.launcher.presentation.LauncherViewModel
import com.elvotec.launcher.presentation.NotificationActionViewModel
import com.elvotec.local.AppReviewStore
import com.elvotec.local.FirebaseAnalyticsSessionIdReader
import com.elvotec.local.LocalStorageRepository
import com.elvotec.local.LocalStorageServiceImpl
import com.elvotec.local.OpenSourceLicensesRepository
import com.elvotec.local.RentLocalFilesManager
import com.elvotec.local.RentSharedPreferences
import com.elvotec.local.localDataStore
import com.elvotec.networking.apollo.ApolloInstance
import com.elvotec.networking.apollo.ZidProvider
import com.elvotec.networking.apollo.ZutronClient
import com.elvotec.networking.apollo.ZutronErrorTracker
import com.elvotec.networking.apollo.interceptor.WafInterceptor
import com.elvotec.networking.service.FavoritesServiceImpl
import com.elvotec.networking.service.LeadsServiceImpl
import com.elvotec.networking.service.ListingsServiceImpl
import com.elvotec.networking.service.LocationServiceImpl
import com.elvotec.networking.service.LogTrackingAdapter
import com.elvotec.networking.service.OpenSourceLicensesServiceImpl
import com.elvotec.networking.service.OptimizedPhotoSessionProvider
import com.elvotec.networking.service.ReviewsServiceImpl
import com.elvotec.networking.service.SavedSearchServiceImpl
import com.elvotec.networking.service.TrackingActivityServiceImpl
import com.elvotec.networking.service.TrackingServiceImpl
import com.elvotec.networking.service.UserServiceImpl
import com.elvotec.networking.service.UserUsageServiceImpl
import com.elvotec.networking.service.WafService
import com.elvotec.networking.service.ZutronActivityServiceImpl
import com.elvotec.networking.service.deeplink.DeeplinkServiceImpl
import com.elvotec.networking.service.trackingadapters.activity.ActivityTrackingAdapter
import com.elvotec.networking.service.trackingadapters.appreview.AppReviewStateMachine
import com.elvotec.networking.service.trackingadapters.appreview.AppReviewTracker
import com.elvotec.networking.service.trackingadapters.cohort.CohortTrackingAdapter
import com.elvotec.networking.service.trackingadapters.comscore.ComscoreTrackingAdapter
import com.elvotec.networking.service.trackingadapters.firebase.CrashlyticsTrackingAdapter
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingAdapter
import com.elvotec.networking.service.trackingadapters.optimizely.OptimizelyTracker
import com.elvotec.networking.service.trackingadapters.optimizely.OptimizelyTrackingAdapter
import com.elvotec.networking.service.trackingadapters.optimizely.factory.OptimizelyApplyFilterEventFactory
import com.elvotec.networking.service.trackingadapters.optimizely.factory.OptimizelyButtonClickEventFactory
import com.elvotec.networking.service.trackingadapters.optimizely.factory.OptimizelyLeadButtonClickEventFactory
import com.elvotec.networking.service.trackingadapters.optimizely.factory.OptimizelyLeadSubmissionEventFactory
import com.elvotec.networking.service.trackingadapters.optimizely.factory.OptimizelyPdpViewEventFactory
import com.elvotec.networking.service.trackingadapters.optimizely.factory.OptimizelyScreenInteractionEventFactory
import com.elvotec.networking.service.trackingadapters.optimizely.factory.OptimizelyTrackingEventFactory
import com.elvotec.networking.service.trackingadapters.zutron.ZutronTrackingAdapter
import com.elvotec.persistence.AppDatabase
import com.elvotec.persistence.DATABASE_NAME
import com.elvotec.persistence.PersistenceRepository
import com.elvotec.persistence.PersistenceServiceImp
import com.elvotec.persistence.trackingadapters.PersistenceTrackingAdapter
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import timber.log.Timber

/**
 * The app's main module: its settings, storage, services, tracking adapters, use cases and
 * ViewModels. [appScope] is the scope that outlives every screen (the push module gets the same).
 * The definition classes of this package are its definitions.
 */
fun appModule(appScope: CoroutineScope): Module = module {
    // Registered as a single so any definition or class that asks for a CoroutineScope receives
    // this one instance rather than a new scope.
    single { appScope }
    // Bound as the Clock interface, so constructors that take a Clock get the system clock from
    // here.
    single<Clock> { Clock.System }
    // One Gson instance shared by every class that asks for it.
    single { Gson() }
    // The image loader is built once with ListingPhotoMapper added as a component; the mapper's
    // argument is resolved by type from this container when the loader is first requested.
    single { ImageLoader.Builder(androidContext()).components { add(ListingPhotoMapper(get())) }.build() }
    single { RentWorkManager(androidContext()) }
    single { FullStoryService() }
    single { androidContext().getSystemService(NotificationManager::class.java) }
    // This is a factory, not a single: each get() returns a new builder on the default channel,
    // because a NotificationCompat.Builder is mutable and a shared one would carry one
    // notification's settings into the next.
    factory { NotificationCompat.Builder(androidContext(), androidContext().getString(R.string.default_notification_channel_id)) }
    single<AppUpdateManager> { AppUpdateManagerFactory.create(androidContext()) }
    // Firebase hands out process-wide instances; registering them here lets constructors receive
    // them through get().
    single { FirebaseAnalytics.getInstance(androidContext()) }
    single { FirebaseCrashlytics.getInstance() }

    // Settings and what the device keeps
    single<Configuration> { RentFirebaseRemoteConfig() }
    single { RentSharedPreferences(androidContext(), get()) }
    single { RentLocalFilesManager(androidContext()) }
    // The data store's error callback calls get<TrackingService>() only when an error is reported,
    // so building the repository does not build the tracking service and its adapters.
    single { LocalStorageRepository(localDataStore(androidContext(), get(), { get<TrackingService>().trackException(it) }), get(), get()) }
    single<LocalStorageService> { LocalStorageServiceImpl(get(), get()) }
    single<AppReviewStorage> { AppReviewStore(get()) }
    // One Room database for the process, named by DATABASE_NAME; as a single it is built on first
    // lookup and then shared.
    single { Room.databaseBuilder(androidContext(), AppDatabase::class.java, DATABASE_NAME).build() }
    single { PersistenceRepository(get()) }
    single<PersistenceService> { PersistenceServiceImp(get()) }
    // A definition class instance serves as the definition lambda: Koin calls it with the scope
    // and parameters when an AdvertisementStore is first requested.
    single<AdvertisementStore>(definition = AdvertisementStoreProvider())

    // Server
    single { ZidProvider(get()) }
    // The tracker receives a lambda for the tracking service, so the service is resolved when the
    // tracker uses it, not when the tracker is built.
    single { ZutronErrorTracker({ get<TrackingService>() }, get()) }
    // ZidTokenFetcher is built here with this Scope, and only its fetch method is handed on, as a
    // bound reference, so that fetcher instance lives as long as the client keeps the reference.
    single { ZutronClient(get(), ZidTokenFetcher(this)::fetch, ZutronErrorTrackerFunction(get())) }
    // singleAs casts the definition class's Any result to OptimizedPhotoSessionProvider so it can
    // be resolved by that type.
    singleAs<OptimizedPhotoSessionProvider>(OptimizedPhotoSessionProviderDefinition())
    single<UserService> { UserServiceImpl(get(), get()) }
    single<ListingsService> { ListingsServiceImpl(get(), get(), get()) }
    single<LocationService> { LocationServiceImpl(get(), get()) }
    single<FavoritesService> { FavoritesServiceImpl(get()) }
    single<LeadsService> { LeadsServiceImpl(get(), get()) }
    // Review mutations name the user by the zid header, which ApolloInstance's client adds.
    single<ReviewsService> { ReviewsServiceImpl(ApolloInstance(get(), get()).get()) }
    single { OpenSourceLicensesRepository() }
    single<OpenSourceLicensesService> { OpenSourceLicensesServiceImpl(get()) }
    single<ZutronActivityService> { ZutronActivityServiceImpl(get()) }
    single<TrackingActivityService> { TrackingActivityServiceImpl(get()) }
    single<UserUsageService> { UserUsageServiceImpl(get(), get(), get()) }
    single<SavedSearchService> { SavedSearchServiceImpl(get(), get(), get(), get()) }
    single<DeeplinkService> { DeeplinkServiceImpl() }
    // The WAF token goes on the shared OkHttpClient's requests (networkingModule adds every bound
    // Interceptor); the tracking service is looked up only when a token error is reported.
    single { WafService(get(), androidContext(), get()) { get() } }
    // bind adds Interceptor as a second type for the same WafInterceptor instance, so a lookup of
    // all Interceptors finds it.
    single { WafInterceptor(get()) } bind Interceptor::class

    // Tracking: every adapter is handed to the tracking service
    single<TrackingService> { TrackingServiceImpl(getAll(), get(), get()) }
    // Only debug builds declare the logging adapter, so in release builds getAll() returns one
    // adapter fewer; it is given Timber's d and e as plain functions.
    if (BuildConfig.DEBUG) single { LogTrackingAdapter(Timber::d, Timber::e) } bind TrackingAdapter::class
    singleAs<ActivityTrackingAdapter>(ActivityTrackingAdapterDefinition()) bind TrackingAdapter::class
    singleAs<CohortTrackingAdapter>(CohortTrackingAdapterDefinition()) bind TrackingAdapter::class
    singleAs<ComscoreTrackingAdapter>(ComscoreTrackingAdapterDefinition()) bind TrackingAdapter::class
    // Definition classes passed as definition = keep the result type their function type declares,
    // unlike the ones wrapped with singleAs.
    single(definition = CrashlyticsTrackingAdapterProvider()) bind TrackingAdapter::class
    single(definition = FirebaseTrackingAdapterProvider()) bind TrackingAdapter::class
    singleAs<PersistenceTrackingAdapter>(PersistenceTrackingAdapterDefinition()) bind TrackingAdapter::class
    singleAs<ZutronTrackingAdapter>(ZutronTrackingAdapterDefinition()) bind TrackingAdapter::class
    // The state machine is given the app's version name from BuildConfig and is not itself bound
    // to TrackingAdapter.
    single { AppReviewStateMachine(get(), BuildConfig.VERSION_NAME) }
    singleAs<AppReviewTracker>(AppReviewTrackerDefinition()) bind TrackingAdapter::class
    // Bound to AnalyticsSessionIdReader as well, so classes that ask for the interface get this
    // same reader.
    singleAs<FirebaseAnalyticsSessionIdReader>(FirebaseAnalyticsSessionIdReaderDefinition()) bind
        AnalyticsSessionIdReader::class
    // Resolving OptimizelyTracker returns this same Optimizely instance, so there is one per
    // process.
    single { Optimizely(androidContext(), get()) } bind OptimizelyTracker::class
    singleAs<OptimizelyApplyFilterEventFactory>(OptimizelyApplyFilterEventFactoryDefinition())
    single(definition = OptimizelyButtonClickEventFactoryProvider())
    single(definition = OptimizelyLeadButtonClickEventFactoryProvider())
    single(definition = OptimizelyLeadSubmissionEventFactoryProvider())
    single(definition = OptimizelyPdpViewEventFactoryProvider())
    single(definition = OptimizelyScreenInteractionEventFactoryProvider())
    // The general event factory is declared with its interface type, so it is looked up as
    // OptimizelyTrackingEventFactory.
    single<OptimizelyTrackingEventFactory>(definition = OptimizelyTrackingEventFactoryDefinition())
    // Its two constructor arguments are resolved by type when it is first built.
    single { OptimizelyTrackingAdapter(get(), get()) } bind TrackingAdapter::class

    // Use cases
    singleOf(::AppSettingsUseCase)
    singleOf(::CohortUseCase)
    singleOf(::DeeplinkUseCase)
    singleOf(::FavoritesUseCase)
    singleOf(::LeadsUseCase)
    singleOf(::ListingsUseCase)
    singleOf(::LocationUseCase)
    singleOf(::OpenSourceLicensesUseCase)
    singleOf(::PersistenceUseCase)
    singleOf(::PushNotificationsUseCase)
    singleOf(::ReviewsUseCase)
    singleOf(::SavedSearchUseCase)
    singleOf(::SearchUseCase)
    singleOf(::TrackingUseCase)
    singleOf(::UserUseCase)
    singleAs<ShareUsageDataUseCase>(ShareUsageDataUseCaseDefinition())
    single(definition = LegalUrlsUseCaseProvider())
    singleAs<StartupUseCase>(StartupUseCaseDefinition())
    // The seven arguments after the context are resolved by type, so their count must track
    // RentNotificationsService's constructor.
    single { RentNotificationsService(androidContext(), get(), get(), get(), get(), get(), get(), get()) }
    single { ImplicitSavedSearchService(get(), get(), get(), get(), get(), get(), get()) }

    // ViewModels
    viewModel { params -> DeeplinkViewModel(get(), get(), get(), get(), get(), params.get(), params.getOrNull()) }
    viewModelOf(::LauncherViewModel)
    viewModel { params -> NotificationActionViewModel(get(), params.getOrNull()) }
    // A definition class supplies this ViewModel's definition in place of a lambda.
    viewModel(definition = PrivacyDataViewModelProvider())
}

/**
 * Binds a definition class of this package whose function type returns Any (its lambda's erased
 * return type) as [T].
 */
private inline fun <reified T : Any> Module.singleAs(
    noinline definition: (Scope, ParametersHolder) -> Any,
): KoinDefinition<T> = single<T> { definition(this, it) as T }
