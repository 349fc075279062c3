/*
 * Shows a bottom sheet where the user picks a light, dark or system-matched theme.
 * EditAppThemeScreen reads the current theme from AppSettingsViewModel and builds a Scaffold. Its
 * body holds the option list and its bottom bar holds the Done button. Each tap on an option is
 * tracked and passed to previewAppTheme, while the list keeps its own local selection for the
 * radio buttons. Pressing Done calls storeCurrentTheme and then dismiss.
 */
package com.elvotec.main.account.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.fullstory.compose.fsUnmask
import com.elvotec.R
import com.elvotec.base.foundation.composable.features.BottomSheetTopBar
import com.elvotec.base.foundation.composable.widgets.ButtonPanel
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButton
import com.elvotec.base.foundation.composable.widgets.RentSnackbar
import com.elvotec.base.foundation.composable.widgets.SectionParagraphText
import com.elvotec.base.foundation.theme.PreviewAppTheme
import com.elvotec.base.foundation.theme.componentColor
import com.elvotec.domain.model.AppTheme
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.main.account.presentation.AppSettingsViewModel

/**
 * Entry point of the sheet. The caller's dismiss runs right after the theme is stored.
 * currentAppTheme is collected with lifecycle awareness, so collection pauses while the lifecycle
 * is below started, and each new value recomposes the body.
 */
@Composable
fun EditAppThemeScreen(
    dismiss: () -> Unit,
    appSettingsViewModel: AppSettingsViewModel
) {
    val snackbarHostState = remember { SnackbarHostState() }
    val currentAppTheme by appSettingsViewModel.currentAppTheme.collectAsStateWithLifecycle()

    Scaffold(
        modifier = Modifier.fillMaxSize().fsUnmask(),
        snackbarHost = { RentSnackbar(snackbarHostState) },
        bottomBar = { ButtonPanel { ButtonPanelContent(appSettingsViewModel, dismiss) } },
        containerColor = MaterialTheme.colorScheme.onSurface,
    ) { paddingValue ->
        Surface(
            modifier = Modifier.fillMaxSize(),
            shape = RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp)
        ) {
            // The Scaffold's padding is passed down so the body stays clear of the bottom bar
            // holding the Done button.
            ThemeSettingsBody(paddingValue, appSettingsViewModel, currentAppTheme)
        }
    }
}

/**
 * The sheet's title bar over the theme options; a choice is previewed until Done stores it.
 */
@Composable
private fun ThemeSettingsBody(
    paddingValues: PaddingValues,
    appSettingsViewModel: AppSettingsViewModel,
    currentAppTheme: AppTheme,
) {
    Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
        BottomSheetTopBar(title = stringResource(R.string.set_theme_mode), screenTestTag = "app_theme_page_title")
        // Order matters here: the change is tracked under the LIGHT_DARK_MODE screen name before
        // the preview is applied.
        ThemeSelectionContent(
            onThemeSelected = { appTheme ->
                appSettingsViewModel.trackThemeChange(appTheme, TrackingScreenName.LIGHT_DARK_MODE)
                appSettingsViewModel.previewAppTheme(appTheme)
            },
            theme = currentAppTheme,
        )
    }
}

/**
 * storeCurrentTheme runs before dismiss, so the store call is made while the sheet is still shown.
 */
@Composable
private fun ButtonPanelContent(appSettingsViewModel: AppSettingsViewModel, dismiss: () -> Unit) {
    RentPrimaryButton(
        onClick = {
            appSettingsViewModel.storeCurrentTheme()
            dismiss()
        },
        text = stringResource(R.string.done),
        modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
    )
}

@Composable
private fun ThemeSelectionContent(onThemeSelected: (AppTheme) -> Unit, theme: AppTheme) {
    // This order sets both the display order and the fallback index used below. Index 2 is
    // MATCH_SYSTEM, so reordering entries would change which option is chosen by default.
    val appThemeOptions = listOf(
        AppTheme.LIGHT to stringResource(R.string.light_mode),
        AppTheme.DARK to stringResource(R.string.dark_mode),
        AppTheme.MATCH_SYSTEM to stringResource(R.string.match_system),
    )
    // Falls back to the "match system" option when the current theme has no entry
    val (appTheme, setAppTheme) = remember {
        // remember has no key, so theme is read only on first composition. Later changes to the
        // theme argument do not reset this state; only taps change it. For example, if the sheet
        // opens with DARK and LIGHT is tapped, the local state becomes LIGHT whatever theme is
        // passed on later recompositions.
        mutableStateOf(appThemeOptions.find { it.first == theme } ?: appThemeOptions[2])
    }
    // Keyed on both inputs, so the lambda is rebuilt only when one of them changes. The outer
    // callback runs before the local state updates: tapping DARK first tracks and previews dark,
    // then marks the DARK row.
    val onOptionSelected = remember(onThemeSelected, setAppTheme) {
        { optionSelected: Pair<AppTheme, String> ->
            onThemeSelected.invoke(optionSelected.first)
            setAppTheme(optionSelected)
        }
    }

    Spacer(Modifier.height(40.dp))
    SectionParagraphText(
        text = stringResource(R.string.theme_setting_dialog_content),
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .padding(bottom = 12.dp),
        align = TextAlign.Start
    )
    Column(
        modifier = Modifier.padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // One colors object is built per composition of the column and shared by all three radio
        // buttons.
        val radioColors = RadioButtonDefaults.colors(
            selectedColor = componentColor.selectionControlSelected,
            unselectedColor = MaterialTheme.colorScheme.onSurfaceVariant
        )
        appThemeOptions.forEach { option ->
            val onClick = remember(onOptionSelected, option) { { onOptionSelected(option) } }
            // selectable comes before padding, so the 12dp inset lies inside the touch area and
            // the whole row can be tapped.
            Row(
                Modifier
                    .fillMaxWidth()
                    .selectable(
                        selected = (option.first == appTheme.first),
                        onClick = onClick
                    )
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start)
            ) {
                // The fixed 18dp size draws the button smaller than its default, with no extra
                // padding around it.
                RadioButton(
                    modifier = Modifier
                        .padding(0.dp)
                        .size(18.dp),
                    selected = (option == appTheme),
                    onClick = onClick,
                    colors = radioColors
                )
                SectionParagraphText(text = option.second)
            }
        }
    }
}

/**
 * Light preview, with LIGHT initially selected.
 */
@Preview(showBackground = true)
@Composable
private fun ThemeSelectionContentPreview() {
    PreviewAppTheme {
        ThemeSelectionContent(onThemeSelected = {}, theme = AppTheme.LIGHT)
    }
}

/**
 * Dark preview, with DARK initially selected.
 */
@Preview
@Composable
private fun ThemeSelectionContentPreview_dark() {
    PreviewAppTheme(darkTheme = true) {
        ThemeSelectionContent(onThemeSelected = {}, theme = AppTheme.DARK)
    }
}
