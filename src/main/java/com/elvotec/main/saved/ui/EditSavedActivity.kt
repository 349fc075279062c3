/*
 * Edits one saved search in its own activity. start puts the SavedSearch into the intent. The
 * activity reads it lazily and passes it to EditSearchViewModel as a Koin parameter, and the
 * ViewModel's form flow drives the composable. Update waits for the ViewModel's update call, then
 * finishes the activity only when no save error is set. Otherwise the screen stays open and the
 * error handler shows the failure in its snackbar. Back tracks the click before finishing.
 */
package com.elvotec.main.saved.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elvotec.R
import com.elvotec.base.foundation.activity.interfaces.ThemeSettingActivity
import com.elvotec.base.foundation.composable.features.BottomSheetTopBar
import com.elvotec.base.foundation.composable.widgets.RentPrimaryAsyncButton
import com.elvotec.base.foundation.composable.widgets.RentSnackbar
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.domain.model.SavedSearch
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.main.saved.presentation.EditSearchViewModel
import com.elvotec.main.srp.ui.SaveSearchErrorHandler
import com.elvotec.main.srp.ui.SearchSavedName
import com.elvotec.main.srp.ui.SearchSavedNotifications
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * start and the lazy reader use the same key. If the two disagree, the read returns null and
 * requireNotNull throws.
 */
private const val SAVED_SEARCH = "SAVED_SEARCH"

/**
 * Edits one saved search: its name and its push and e-mail alerts. Update stores the changes and
 * closes the screen.
 */
class EditSavedActivity : ThemeSettingActivity() {

    /**
     * The extra is read only on first access, when the ViewModel is created. Launching the
     * activity without the extra throws IllegalArgumentException at that point.
     */
    private val savedSearch: SavedSearch by lazy {
        requireNotNull(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the typed overload is used. Older releases fall back to the
                // deprecated untyped call.
                intent.getParcelableExtra(SAVED_SEARCH, SavedSearch::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra(SAVED_SEARCH)
            },
        )
    }

    /**
     * parametersOf supplies the SavedSearch that the Koin definition reads with params.get. The
     * lambda runs only when the ViewModel is first created.
     */
    private val viewModel: EditSearchViewModel by viewModel { parametersOf(savedSearch) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme(getAppThemeState()) {
                EditSavedScreen(
                    viewModel = viewModel,
                    onBack = {
                        viewModel.trackBackClick(TrackingScreenName.SAVED_SEARCH_EDIT)
                        finish()
                    },
                    onUpdated = ::finish,
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, savedSearch: SavedSearch) {
            context.startActivity(Intent(context, EditSavedActivity::class.java).putExtra(SAVED_SEARCH, savedSearch))
        }
    }
}

@Composable
private fun EditSavedScreen(viewModel: EditSearchViewModel, onBack: () -> Unit, onUpdated: () -> Unit) {
    val form by viewModel.searchSavedForm.collectAsStateWithLifecycle()
    // One snackbar host is remembered across recompositions and shared by the Scaffold and the
    // error handler below, so errors appear on this screen.
    val snackbarHostState = remember { SnackbarHostState() }
    Scaffold(
        topBar = { BottomSheetTopBar(title = stringResource(R.string.edit_saved_search), showBackButton = true, onBack = onBack) },
        snackbarHost = { RentSnackbar(snackbarHostState = snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.surface,
    ) { padding ->
        Column(
            Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 24.dp, vertical = 24.dp)
                .verticalScroll(rememberScrollState()),
        ) {
            // Name changes go straight to the ViewModel, which updates the form flow that this
            // screen collects.
            SearchSavedName(name = form.name, onNameChanged = viewModel::onSearchSavedNameChanged)
            SearchSavedNotifications(
                emailEnabled = form.emailEnabled,
                pushChecked = form.notificationsPush,
                emailChecked = form.notificationsEmail,
                onPushNotificationChanged = viewModel::onSearchSavedPushNotificationChanged,
                onEmailNotificationChanged = viewModel::onSearchSavedEmailNotificationChanged,
            )
            // onClicked is a suspend lambda, because it calls withContext. The error check runs
            // right after the update call returns, so it only sees an error that call has already
            // set. finish is switched onto the main dispatcher before it is called.
            RentPrimaryAsyncButton(
                onClicked = {
                    viewModel.trackSavedSearchUpdate()
                    viewModel.onSearchSavedPreferencesUpdate { }
                    if (viewModel.savedSearchError.value == null) withContext(Dispatchers.Main) { onUpdated() }
                },
                text = stringResource(R.string.update),
                modifier = Modifier.fillMaxWidth().testTag("saved_search_update"),
                enabled = form.isUpdateEnabled,
            )
        }
    }
    // This observes savedSearchError and calls resetSaveSearchError to clear it, showing each
    // error in this screen's snackbar host.
    SaveSearchErrorHandler(viewModel.savedSearchError, viewModel::resetSaveSearchError, true, snackbarHostState)
}
