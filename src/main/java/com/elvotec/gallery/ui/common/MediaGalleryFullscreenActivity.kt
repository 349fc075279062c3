/*
 * Shows a listing's media gallery full screen in a fixed dark theme with black status and
 * navigation bars. Callers build the launch intent with newIntent (or start), which stores the
 * listing, gallery mode and index as extras under fixed keys, and the activity reads each one
 * lazily on first access. In onCreate, the composition gets a Koin view model for the listing,
 * tags the originating screen, and passes the mode, the view model and finish to
 * MediaGalleryFullscreenContent.
 */
package com.elvotec.gallery.ui.common

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.elvotec.base.foundation.activity.interfaces.ThemeSettingActivity
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.gallery.presentation.MediaGalleryMode
import com.elvotec.gallery.presentation.MediaGalleryViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MediaGalleryFullscreenActivity : ThemeSettingActivity() {

    /**
     * The keys must match those written in newIntent. API 33+ uses the typed overload; older
     * versions use the deprecated one with a safe cast, so an extra of the wrong type gives null.
     */
    private val listing: Listing? by lazy {
        if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("LISTING", Listing::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("LISTING") as? Listing
        }
    }

    private val galleryMode: MediaGalleryMode? by lazy {
        if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("GALLERY_MODE", MediaGalleryMode::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("GALLERY_MODE") as? MediaGalleryMode
        }
    }

    /**
     * Defaults to 0 when the extra is absent.
     */
    private val galleryIndex: Int by lazy {
        intent.getIntExtra("GALLERY_INDEX", 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val closeCallback = ::finish

        setContent {
            val viewModel: MediaGalleryViewModel by viewModel { parametersOf(listing) }
            viewModel.setOriginatingScreen(TrackingScreenName.MEDIA_GALLERY)

            // Without a mode, the block returns early and nothing is drawn, though the view model
            // has already been created and tagged.
            val mode = galleryMode ?: return@setContent

            // remember keeps one flow across recompositions, so the theme stays DARK.
            val themeStateFlow = remember {
                MutableStateFlow(com.elvotec.domain.model.AppTheme.DARK)
            }

            AppTheme(
                appTheme = themeStateFlow,
                statusBar = { Color.Black },
                navigationBar = { Color.Black }
            ) {
                MediaGalleryFullscreenContent(
                    activity = this@MediaGalleryFullscreenActivity,
                    mediaGalleryMode = mode,
                    closeCallback = closeCallback,
                    vm = viewModel
                )
            }

        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context, listing: Listing, mediaGalleryMode: MediaGalleryMode, galleryIndex: Int) {
            context.startActivity(
                newIntent(context, listing, mediaGalleryMode, galleryIndex)
            )
        }

        @JvmStatic
        fun newIntent(
            context: Context,
            listing: Listing,
            mediaGalleryMode: MediaGalleryMode,
            galleryIndex: Int
        ): Intent {
            return Intent(context, MediaGalleryFullscreenActivity::class.java).apply {
                putExtra("GALLERY_INDEX", galleryIndex)
                // The casts pick the Parcelable overload of putExtra, which matches how the lazy
                // getters read the extras back.
                putExtra("GALLERY_MODE", mediaGalleryMode as Parcelable)
                putExtra("LISTING", listing as Parcelable)
            }
        }
    }
}
