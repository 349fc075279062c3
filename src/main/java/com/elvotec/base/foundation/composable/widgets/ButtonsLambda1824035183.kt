/*
 * Draws the ic_back drawable as an icon, using the localized back string as its content
 * description.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.elvotec.R
import com.elvotec.base.foundation.theme.componentColor

/**
 * The tint comes from the theme's componentColor slot for the navigation bar alternate button.
 */
@kotlin.jvm.JvmField
internal val backButtonIcon: @Composable () -> Unit = { Icon(
        painter = painterResource(R.drawable.ic_back),
        contentDescription = stringResource(R.string.back),
        tint = componentColor.navigationBarAlternateButton
    ) }
