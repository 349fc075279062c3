/*
 * Shows a dialog where the user picks dark, light or system theme, but only for the DARK_MODE
 * alert. FeatureAlertScreen gets the settings view model from Koin and records one screen view. It
 * sends each theme choice to tracking and to a live preview, and on dismiss it tracks the close
 * and stores the current theme. DarkModeAlert holds a visibility flag and places a title, three
 * option buttons and a sentence with an inline account link inside a Dialog. The link uses the
 * same dismiss path as tapping outside or pressing back, then opens the account tab.
 */
package com.elvotec.main.featurealert.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentSelectableIconButton
import com.elvotec.base.foundation.theme.PreviewAppTheme
import com.elvotec.base.foundation.theme.getComponentColor
import com.elvotec.base.foundation.theme.getRentBody3
import com.elvotec.base.foundation.theme.getRentH6
import com.elvotec.domain.model.AppTheme
import com.elvotec.domain.model.FeatureAlert
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.main.account.presentation.AppSettingsViewModel
import com.elvotec.main.ui.BottomNavigationActions
import org.koin.androidx.compose.koinViewModel

@Composable
fun FeatureAlertScreen(
    alert: FeatureAlert,
    actions: BottomNavigationActions,
) {
    // Any other alert value renders nothing, so no view model is created and no screen view is
    // tracked.
    if (alert == FeatureAlert.DARK_MODE) {
        val viewModel = koinViewModel<AppSettingsViewModel>()

        // A tap only tracks and previews the theme, and storeCurrentTheme runs only in onDismiss.
        // So nothing is stored per tap, only when the dialog is closed.
        DarkModeAlert(
            updateAppTheme = { newAppTheme ->
                viewModel.trackThemeChange(newAppTheme)
                viewModel.previewAppTheme(newAppTheme)
            },
            onBottomBarAccountClick = actions.onBottomBarAccountClick,
            onDismiss = {
                viewModel.trackScreenClose()
                viewModel.storeCurrentTheme()
            },
        )

        // The effect is keyed on Unit, so the view is tracked once when this branch enters
        // composition, not on each recomposition.
        LaunchedEffect(Unit) {
            viewModel.trackScreenView(TrackingScreenName.LIGHT_DARK_MODE_ALERT)
        }
    }
}

@Composable
private fun DarkModeAlert(
    updateAppTheme: (AppTheme) -> Unit,
    onBottomBarAccountClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // This flag is remembered locally. Once dismiss sets it to false, the dialog stays hidden
    // while this composable stays in composition. A fresh composition starts visible again.
    var visible by remember {
        mutableStateOf(true)
    }

    // Both the dialog's own dismiss request and the account link call this lambda. The caller's
    // onDismiss therefore runs on every way out, and it runs before the dialog is hidden.
    val dismiss = {
        onDismiss()
        visible = false
    }

    // When visible turns false, the content leaves composition, and the Dialog window goes with
    // it.
    AnimatedVisibility(
        visible = visible,
    ) {
        Dialog(
            onDismissRequest = dismiss,
        ) {
            Surface(
                shape = MaterialTheme.shapes.large,
            ) {
                Column(
                    modifier = Modifier.padding(24.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                ) {
                    DarkModeDialogTitle()
                    // The selection highlight is kept inside DarkModeDialogCTAs, so this call only
                    // passes the callback through.
                    DarkModeDialogCTAs(updateAppTheme)
                    DarkModeDialogLink(
                        dismissRequest = dismiss,
                        accountClick = onBottomBarAccountClick,
                    )
                }
            }
        }
    }
}

@Composable
private fun DarkModeDialogTitle() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_moon),
            contentDescription = null,
            modifier =
                Modifier
                    .padding(bottom = 16.dp)
                    .height(32.dp)
                    .width(32.dp),
            tint = MaterialTheme.colorScheme.onSurface,
        )
        Text(
            text = stringResource(R.string.hello_darkness),
            modifier = Modifier.padding(bottom = 24.dp),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            fontSize = 22.sp,
            style = MaterialTheme.typography.getRentH6(),
        )
        Text(
            text = stringResource(R.string.dark_mode_alert_subtitle),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            fontSize = 20.sp,
            style = MaterialTheme.typography.getRentBody3(),
        )
    }
}

@Composable
private fun DarkModeDialogCTAs(updateAppTheme: (AppTheme) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This starts as null, so no button is highlighted at first. The highlight shows only taps
        // made in this dialog, not the stored theme.
        var theme by remember {
            mutableStateOf<AppTheme?>(null)
        }

        // The callback is called before the highlight changes. Tapping the already selected option
        // calls updateAppTheme again with the same value.
        val onSelect = { optionSelected: AppTheme ->
            updateAppTheme(optionSelected)
            theme = optionSelected
        }

        RentSelectableIconButton(
            text = stringResource(R.string.set_dark_mode),
            iconId = R.drawable.ic_moon,
            iconSize = 16.dp,
            selected = theme == AppTheme.DARK,
            onClick = { onSelect(AppTheme.DARK) },
        )
        RentSelectableIconButton(
            text = stringResource(R.string.set_light_mode),
            iconId = R.drawable.ic_sun,
            iconSize = 16.dp,
            selected = theme == AppTheme.LIGHT,
            onClick = { onSelect(AppTheme.LIGHT) },
        )
        RentSelectableIconButton(
            text = stringResource(R.string.set_system_settings),
            iconId = R.drawable.ic_computer,
            iconSize = 16.dp,
            selected = theme == AppTheme.MATCH_SYSTEM,
            onClick = { onSelect(AppTheme.MATCH_SYSTEM) },
        )
    }
}

@Composable
private fun DarkModeDialogLink(
    dismissRequest: () -> Unit,
    accountClick: () -> Unit,
) {
    // The text is built in three parts: a prefix, the inline placeholder, then a suffix formatted
    // with the account label. The alternateText is what text services such as accessibility read
    // in place of the placeholder.
    val annotatedString =
        buildAnnotatedString {
            append(stringResource(R.string.update_app_theme_1))

            // This id must match the "link" key in inlineContent. Without a match, no clickable
            // account row is drawn in this slot.
            appendInlineContent(
                id = "link",
                alternateText = stringResource(R.string.account),
            )
            append(stringResource(R.string.update_app_theme_2, stringResource(R.string.account)))
        }

    val inlineContent =
        mapOf(
            "link" to
                InlineTextContent(
                    Placeholder(
                        width = 75.sp,
                        height = 14.sp,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.Center,
                    ),
                ) {
                    Row(
                        modifier =
                            Modifier.clickable {
                                // Dismiss runs first, so the tracking and theme storing in
                                // onDismiss happen and the dialog hides before navigation to the
                                // account tab starts.
                                dismissRequest()
                                accountClick()
                            },
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_account),
                            contentDescription = null,
                            modifier = Modifier.size(14.dp),
                            tint = getComponentColor().navigationBarAlternateButton,
                        )

                        // This uses the same 20 sp body style as the surrounding sentence, but in
                        // the navigation button colour, so the label reads as a link.
                        Text(
                            text = stringResource(R.string.account),
                            color = getComponentColor().navigationBarAlternateButton,
                            textAlign = TextAlign.Center,
                            fontSize = 20.sp,
                            style = MaterialTheme.typography.getRentBody3(),
                        )
                    }
                },
        )

    // The inlineContent map given here resolves the "link" placeholder. Without it, the annotated
    // string would show only the prefix and suffix text.
    Text(
        text = annotatedString,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
        fontSize = 20.sp,
        inlineContent = inlineContent,
        style = MaterialTheme.typography.getRentBody3(),
    )
}

@Preview
@Composable
private fun DarkModeDialogPreview() {
    // The previews pass no-op callbacks, so taps only move the local highlight. The flag set to
    // false here renders light colours.
    PreviewAppTheme(false) {
        DarkModeAlert(
            updateAppTheme = {},
            onBottomBarAccountClick = {},
            onDismiss = {},
        )
    }
}

@Preview
@Composable
private fun DarkModeDialogPreview_dark() {
    // The flag set to true renders the same dialog in dark colours.
    PreviewAppTheme(true) {
        DarkModeAlert(
            updateAppTheme = {},
            onBottomBarAccountClick = {},
            onDismiss = {},
        )
    }
}
