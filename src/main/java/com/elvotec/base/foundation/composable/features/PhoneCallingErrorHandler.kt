/*
 * Shows a snackbar with the phone-call error message when the collected error state raises its
 * flag, then asks the caller to clear that flag.
 */
package com.elvotec.base.foundation.composable.features

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.showRentSnackBar
import com.elvotec.base.foundation.viewmodel.interfaces.PhoneCallingError

import kotlinx.coroutines.flow.StateFlow

@Composable
fun PhoneCallingErrorHandler(
    phoneCallingErrorState: StateFlow<PhoneCallingError>,
    resetShowError: () -> Unit,
    snackbarHostState: SnackbarHostState
) {
    val showError = phoneCallingErrorState.collectAsStateWithLifecycle().value.showError
    val scope = rememberCoroutineScope()
    // Resolved during composition, because stringResource is composable and cannot be called
    // inside the effect.
    val errorMessage = stringResource(R.string.phone_call_error)

    // Keyed on the flag, so the effect restarts only when the flag's value changes, not on every
    // recomposition.
    LaunchedEffect(showError) {
        if (showError) {
            showRentSnackBar(true, snackbarHostState, scope, errorMessage)
            resetShowError()
        }
    }
}
