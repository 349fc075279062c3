/*
 * Shows a full-screen notice that the app must be updated, with a button that tries to open the
 * Play Store through openGooglePlayStore. If that call reports failure, a snackbar in the Scaffold
 * shows a general error message. The snackbar state, coroutine scope and message text are set up
 * once at the top and shared with the button's click handler.
 */
package com.elvotec.launcher.ui

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.fullstory.compose.fsUnmask
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.ErrorView
import com.elvotec.base.foundation.composable.widgets.RentSnackbar
import com.elvotec.base.foundation.composable.widgets.showRentSnackBar
import com.elvotec.base.foundation.extensions.openGooglePlayStore
import com.elvotec.base.foundation.theme.AppTheme

@Composable
fun UnsupportedVersionScreen(trackException: (Exception) -> Unit) {
    val context: Context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The text is read here because stringResource can only be called during composition, not
    // inside the click lambda.
    val errorMessage = stringResource(R.string.error_message)
    // remember keeps one SnackbarHostState across recompositions, so the snackbar host and the
    // click handler use the same instance.
    val snackbarHostState = remember { SnackbarHostState() }
    Scaffold(
        modifier = Modifier.fillMaxSize().fsUnmask(),
        snackbarHost = { RentSnackbar(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.surface,
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxHeight(),
            contentAlignment = Alignment.Center
        ) {
            // The click handler is remembered with its four keys, so a new lambda is built only
            // when one of those values changes.
            ErrorView(
                message = stringResource(R.string.your_app_needs_to_be_updated),
                buttonText = stringResource(R.string.update_application),
                onButtonClick = remember(context, trackException, scope, errorMessage) {
                    {
                        // trackException is passed along, and the Boolean result decides whether
                        // the fallback snackbar is shown.
                        val success = context.openGooglePlayStore(trackException)
                        if (!success) {
                            showRentSnackBar(true, snackbarHostState, scope, errorMessage)
                        }
                    }
                }
            )
        }


    }
}

@Preview(showSystemUi = true)
@Composable
private fun UnsupportedPreview() {
    AppTheme {
        // The preview prints stack traces instead of reporting them.
        UnsupportedVersionScreen(trackException = { it.printStackTrace() })
    }
}
