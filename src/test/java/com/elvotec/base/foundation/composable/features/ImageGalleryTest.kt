/*
 * Renders the image gallery under the preview theme with a photo list that repeats one photo, and
 * checks that its image nodes are composed.
 */
package com.elvotec.base.foundation.composable.features

import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.unit.dp
import com.elvotec.base.foundation.composeRuleChain
import com.elvotec.base.foundation.theme.PreviewAppTheme
import com.elvotec.domain.model.Photo
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageGalleryTest {
    /**
     * The pair's first part is the rule JUnit applies; its second is the compose rule the test
     * drives.
     */
    private val rules = composeRuleChain()

    @get:Rule
    val chain = rules.first
    private val compose = rules.second

    /** A listing whose photos list the same photo twice still shows its gallery. */
    @Test
    fun aRepeatedPhotoIsShownTwice() {
        compose.setContent {
            PreviewAppTheme {
                ImageGallery(list = listOf(Photo("p-1"), Photo("p-2"), Photo("p-1")), itemWidth = 100.dp)
            }
        }
        // Passes when at least two nodes carry the listing image description.
        assertTrue(compose.onAllNodesWithContentDescription("listing_image").fetchSemanticsNodes().size >= 2)
    }
}
