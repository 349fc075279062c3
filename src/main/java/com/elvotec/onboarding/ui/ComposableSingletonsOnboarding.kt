/*
 * Holds two shared composable lambdas as static fields: one draws a snackbar for a host state the
 * caller supplies, the other draws a tinted back-arrow icon.
 */
package com.elvotec.onboarding.ui

import androidx.compose.material.Icon
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentSnackbar
import com.elvotec.base.foundation.theme.ComponentColor

@Suppress("kotlin:S100", "kotlin:S1542")
object ComposableSingletonsOnboarding {
    /**
     * Passes the caller's SnackbarHostState straight to RentSnackbar, so the caller owns the
     * snackbar queue.
     */
    @JvmField
    val `lambda-1`: @Composable (SnackbarHostState) -> Unit = {
        RentSnackbar(it)
    }

    /**
     * Loads the image and label from resources each time it composes, and the label also serves as
     * the icon's accessibility description.
     */
    @JvmField
    val `lambda-2`: @Composable () -> Unit = {
        val painter = painterResource(R.drawable.ic_back)
        val contentDescription = stringResource(R.string.back)
        val tint = ComponentColor.navigationBarDarkButton
        Icon(painter, contentDescription, tint = tint)
    }
}
