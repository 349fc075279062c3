package com.elvotec

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.ViewTreeObserver
import androidx.test.core.app.ApplicationProvider
import com.elvotec.domain.service.Configuration
import com.elvotec.networking.apollo.GRAPHQL_API_URL
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.talvonor.networking.api.RPEnvironment
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.graphql.GraphQLStubServer
import stubs.rest.RestServer
import stubs.rift.RiftServer
import java.io.File
import java.net.URI
import java.util.concurrent.TimeUnit

/**
 * The start command (README, "Start"): the program under Robolectric as its host. It starts the stub
 * servers (the GraphQL one on the port of the app's `graphql.url` setting, the REST and Rift ones on
 * free ports the app's settings are pointed at), lets Android make the app's Application, launches
 * the package's launcher activity, follows each screen it opens and writes a PNG of each screen to
 * target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartApp {
    companion object {
        /**
         * Port 0 lets the system pick a free port; the app is then pointed at url().
         */
        private val rest = RestServer.start(0)
        private val rift = RiftServer.start(0)

        /**
         * Runs before any test's Application is made, so the app reads these URLs as it starts.
         */
        @BeforeClass @JvmStatic
        fun pointTheAppAtTheServers() {
            System.setProperty(RPEnvironment.URL_PROPERTY, rest.url())
            FirebaseRemoteConfig.setRemoteValues(mapOf("rift.url" to rift.url))
        }

        @AfterClass @JvmStatic
        fun stopServers() {
            rest.close()
            rift.close()
        }
    }

    /**
     * Cleared on each run, so only this run's pictures remain.
     */
    private val screens = File("target/screens").apply { deleteRecursively(); mkdirs() }
    private var shown: Bitmap? = null
    private var number = 1

    @Test
    fun start() {
        // The GraphQL stub must take the port the app's setting already names; only REST and Rift
        // get free ports.
        val graphqlUrl = URI(GlobalContext.get().get<Configuration>().string(GRAPHQL_API_URL))
        val graphql = GraphQLStubServer().apply { start(graphqlUrl.port) }
        // The finally block stops the stub even when a screen throws.
        try {
            val context = ApplicationProvider.getApplicationContext<android.content.Context>()
            var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
            // The loop ends when a screen finishes or opens nothing within follow's window.
            while (intent != null) {
                val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
                val activity = controller.create().get()
                // The first frame, before the screen moves on.
                activity.window.decorView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        activity.window.decorView.viewTreeObserver.removeOnPreDrawListener(this)
                        capture(activity)
                        return true
                    }
                })
                // The pre-draw listener is added before this, so the first frame visible() draws
                // is captured.
                controller.start().postCreate(null).resume().visible()
                intent = follow(activity)
            }
        } finally {
            graphql.stop()
        }
    }

    /**
     * Writes each new picture the screen shows until it opens another screen (returned) or, after
     * half a minute or once it ends, null.
     */
    private fun follow(activity: Activity): Intent? {
        // 400 ticks, each advancing the looper 50 ms and sleeping 50 ms of real time. A picture is
        // taken on every fifth tick.
        repeat(400) { tick ->
            if (tick % 5 == 0) capture(activity)
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            // Checked after idling, so a screen started by the work just run is seen in the same
            // tick.
            shadowOf(activity).nextStartedActivity?.let { return it }
            if (activity.isFinishing) return null
            // Real sleep lets background threads, such as network answers, move on; looper time
            // alone does not.
            Thread.sleep(50)
        }
        return null
    }

    private fun capture(activity: Activity) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // A picture equal to the last one is skipped, and number advances only when a file is
        // written.
        if (shown?.sameAs(bitmap) == true) return
        shown = bitmap
        // For example, "03-MainActivity.png". Two digits keep files in order when sorted by name,
        // up to 99.
        val file = File(screens, "%02d-%s.png".format(number++, activity.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${file.absolutePath}")
    }
}
