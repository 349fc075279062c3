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
    // What the app's start posted to the main thread runs first, as on a device (the remote
    // settings become ready there; requests wait for them, and tests often send from the main thread).
    override fun beforeTest(method: Method) = shadowOf(Looper.getMainLooper()).idle()

    override fun prepareTest(test: Any) = Unit

    override fun afterTest(method: Method) {
        // A screen closed at the test's end cancels its calls; ZutronClient reports each end to the
        // tracking service from Koin, so those in flight end before Koin stops.
        Thread.sleep(SETTLE_MILLIS)
        stopKoin()
    }

    private companion object {
        const val SETTLE_MILLIS = 300L
    }
}
