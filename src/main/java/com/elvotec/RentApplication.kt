package com.elvotec

import com.elvotec.base.di.appModule
import com.elvotec.base.foundation.firebase.RentFirebaseCrashlytics
import com.elvotec.base.foundation.usecase.StartupUseCase
import com.elvotec.datadog.datadogModule
import com.elvotec.leads.di.leadsModule
import com.elvotec.main.account.di.accountModule
import com.elvotec.main.di.mainSearchModule
import com.elvotec.networking.apollo.networkingModule
import com.elvotec.networking.service.push.pushModule
import com.elvotec.networking.service.trackingadapters.rift.riftTrackingAdapterModule
import com.elvotec.onboarding.di.onboardingModule
import com.elvotec.pdp.di.pdpModule
import com.talvonor.lib.RPApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import timber.log.Timber
import androidx.work.Configuration as WorkConfiguration

/**
 * The app: the older part's Application (its Dagger graph and SDK set-up) that also starts Koin
 * with every module of the program and runs the startup work. WorkManager starts on demand with
 * the default configuration, so the workers get their dependencies from Koin.
 */
open class RentApplication : RPApplication(), WorkConfiguration.Provider {

    /** Lives as long as the process: work that must not end with a screen runs here. */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun onCreate() {
        super.onCreate()
        // Planted only when no tree exists yet; a second DebugTree would log every line twice.
        if (BuildConfig.DEBUG && Timber.forest().isEmpty()) Timber.plant(Timber.DebugTree())
        RentFirebaseCrashlytics.initFirebase(this)
        // startKoin may run only once per process; it follows super.onCreate and Crashlytics so
        // both are set up before any module is built.
        val koin = startKoin {
            androidContext(this@RentApplication)
            modules(modules(appScope))
        }.koin
        // Runs on the main thread and needs Koin already started.
        koin.get<StartupUseCase>()()
    }

    override val workManagerConfiguration: WorkConfiguration
        get() = WorkConfiguration.Builder().build()

    companion object {
        /** Every Koin module of the program. */
        fun modules(appScope: CoroutineScope): List<Module> = listOf(
            appModule(appScope),
            accountModule,
            mainSearchModule,
            pdpModule,
            onboardingModule,
            leadsModule,
            networkingModule,
            pushModule(appScope, R.drawable.ic_notification, BuildConfig.DEBUG),
            riftTrackingAdapterModule,
            datadogModule,
        )
    }
}
