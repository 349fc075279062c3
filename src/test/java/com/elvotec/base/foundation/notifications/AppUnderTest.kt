package com.elvotec.base.foundation.notifications

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.elvotec.domain.model.Location
import com.elvotec.domain.service.LocalStorageService
import com.elvotec.launcher.StubGraphQL
import com.elvotec.launcher.ui.DeeplinkActivity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * The app as the test's Robolectric Application started it (its Koin graph, the stub GraphQL server
 * of StubGraphQL), with what the push tests look at: the posted notifications, and the launcher
 * started as Android starts it. Play's update check is its fake, with no update.
 */
object AppUnderTest {
    /**
     * Read on each use, so it is always the Application of the test now running.
     */
    val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * Fails outside a class that started StubGraphQL, or after it stopped it.
     */
    val server get() = checkNotNull(StubGraphQL.server)
    /**
     * Every notification still posted on the shadow NotificationManager, in posting order; an
     * update in place does not add one.
     */
    val notifications: List<Notification> get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    fun storeLocation() = get<LocalStorageService>().storeLocation(Location(city = "Austin", stateAbbr = "TX"))

    /** Polls [value], letting the main looper run, until it gives something. */
    fun <T> await(what: String, value: () -> T?): T {
        // At most 400 rounds: 20 s of main-looper time and at least 10 s of real sleep, then it
        // fails naming [what].
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            // The first non-null value ends the wait; [value] is read only after the looper has
            // run.
            value()?.let { return it }
            // idleFor only moves the Robolectric clock, so this real sleep is what lets
            // WorkManager and network threads move on.
            Thread.sleep(25)
        }
        error("no $what")
    }

    /** Lets work the app launched in the background end, where nothing shows when it has. */
    fun settle() = repeat(20) {
        // A fixed 20 rounds (1 s of looper time, 0.5 s real), since a check for nothing shown has
        // nothing to await.
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        Thread.sleep(25)
    }

    /**
     * Runs the request's worker now on the app's WorkManager, as it runs once the request's delay
     * is over, and returns how the work ended.
     */
    fun runWork(request: WorkRequest): WorkInfo.State {
        // Only the worker class and input data are kept, so the original request's delay, tags and
        // periodicity play no part.
        @Suppress("UNCHECKED_CAST")
        val worker = Class.forName(request.workSpec.workerClassName) as Class<out ListenableWorker>
        val now = OneTimeWorkRequest.Builder(worker).setInputData(request.workSpec.input).build()
        val workManager = WorkManager.getInstance(app)
        // Blocks until WorkManager has stored the request, so its WorkInfo exists before polling.
        workManager.enqueue(now).result.get()
        // isFinished is true for SUCCEEDED, FAILED and CANCELLED; the caller checks which one.
        return await("end of ${worker.simpleName}") { workManager.getWorkInfoById(now.id).get()?.state?.takeIf { it.isFinished } }
    }

    /** Starts the launcher with [intent] and returns the screens it opens. */
    fun launch(intent: Intent = Intent(Intent.ACTION_MAIN)): List<Intent> {
        // Loaded before the activity is built, so the launcher's update check is given the fake.
        GlobalContext.get().loadModules(listOf(module { single<AppUpdateManager> { FakeAppUpdateManager(app) } }))
        val activity: Activity = Robolectric.buildActivity(DeeplinkActivity::class.java, intent).setup().get()
        val opened = mutableListOf<Intent>()
        return await("screen opened by the launcher") {
            // nextStartedActivity consumes each intent, so every round drains them all into
            // [opened] and none is lost between rounds.
            generateSequence { shadowOf(activity).nextStartedActivity }.toCollection(opened)
            opened.takeIf { it.isNotEmpty() }
        }
    }
}
