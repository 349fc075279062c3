package com.elvotec.gallery

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.children
import com.elvotec.gallery.ui.common.MediaGalleryFullscreenActivity
import org.robolectric.Shadows.shadowOf

/** The URL that the full-screen gallery's one WebView last loaded (a tour or a video). */
fun MediaGalleryFullscreenActivity.loadedUrl(): String? = shadowOf(window.decorView.webViews().single()).lastLoadedUrl

/**
 * Depth-first over the view tree; loadedUrl's single() fails on zero or several WebViews.
 */
private fun View.webViews(): List<WebView> =
    if (this is WebView) listOf(this) else (this as? ViewGroup)?.children?.flatMap { it.webViews() }?.toList().orEmpty()
