package com.elvotec

import android.os.Looper
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method

/**
 * The app as the tests run it: Robolectric takes a class named Test + the manifest's Application in
 * its place. Each test gets a new Application, which starts Koin; Koin is process-wide, so it is
 * stopped after each test.
 */
class TestRentApplication : RentApplication(), TestLifecycleApplication {
    override fun onCreate() {
        // Robolectric gives the app's own ApplicationInfo no process name once the manifest has
        // application meta-data (only its package manager's copies get one); Android names the
        // process after the package, and WorkManager runs work only in that process.
        if (applicationInfo.processName == null) applicationInfo.processName = packageName
        super.onCreate()
    }

    // What the app's start posted to the main thread runs first, as on a device (the remote
    // settings become ready there; requests wait for them, and tests often send from the main thread).
    override fun beforeTest(method: Method) = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Nothing to prepare per test. beforeTest has already run the start's queued work.
     */
    override fun prepareTest(test: Any) = Unit

    override fun afterTest(method: Method) {
        // A screen closed at the test's end cancels its calls; ZutronClient reports each end to the
        // tracking service from Koin, so those in flight end before Koin stops.
        Thread.sleep(SETTLE_MILLIS)
        // The next test's Application starts Koin again, and starting it while it is still running
        // fails.
        stopKoin()
    }

    private companion object {
        /**
         * A shorter wait risks reports arriving after Koin has stopped.
         */
        const val SETTLE_MILLIS = 300L
    }
}
