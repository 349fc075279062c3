/*
 * Robolectric tests that check the app's resources resolve and load. One test compares generated R
 * ids with fixed literals, then formats a string, plurals, a color and a style name. The other
 * loads a drawable, a font and a Lottie animation. It also walks an XML defaults file with a pull
 * parser, collecting key and value pairs into a map.
 */
package com.elvotec

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import androidx.core.content.res.ResourcesCompat
import androidx.test.core.app.ApplicationProvider
import com.airbnb.lottie.LottieCompositionFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.xmlpull.v1.XmlPullParser

/** The app's resources load under the ids the code was compiled with (res/values/public.xml). */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun pinnedIdsResolveToTheirResources() {
        // A fixed literal, so any change in how this id is assigned fails here first.
        assertEquals(0x7f1203e8, R.string.step_of)
        assertEquals("Step 2 of 4", context.getString(R.string.step_of, 2, 4))
        assertEquals("1 bed", context.resources.getQuantityString(R.plurals.beds, 1, 1))
        // The quantity 4 picks the plural form, while the argument "4+" is what gets printed, so
        // the two need not match.
        assertEquals("4+ beds", context.resources.getQuantityString(R.plurals.beds, 4, "4+"))
        assertEquals(0x7f06027c, R.color.primary)
        // getColor returns a signed ARGB int, and toInt turns the Long literal into that same
        // value.
        assertEquals(0xFFEB001B.toInt(), context.getColor(R.color.primary))
        assertEquals("Theme.Rent.Splash", context.resources.getResourceEntryName(R.style.Theme_Rent_Splash))
    }

    @Test
    fun drawablesFontsAndFilesLoad() {
        assertTrue(context.getDrawable(R.drawable.ic_star_filled) is BitmapDrawable)
        assertNotNull(ResourcesCompat.getFont(context, R.font.inter_semi_bold))
        assertNotNull(LottieCompositionFactory.fromRawResSync(context, R.raw.splash).value)

        val defaults = mutableMapOf<String, String>()
        context.resources.getXml(R.xml.remote_config_defaults).use { xml ->
            var key = ""
            while (xml.next() != XmlPullParser.END_DOCUMENT) {
                // A key tag sets the current key, and the value tag after it is stored under that
                // key, so each pair relies on key coming before value. nextText also moves the
                // parser past the end tag.
                if (xml.eventType == XmlPullParser.START_TAG && xml.name == "key") key = xml.nextText()
                if (xml.eventType == XmlPullParser.START_TAG && xml.name == "value") defaults[key] = xml.nextText()
            }
        }
        // getValue throws when the key is absent, so a missing entry fails the test as well as a
        // wrong address.
        assertTrue(defaults.getValue("graphql.url").startsWith("http://127.0.0.1:"))
    }
}
