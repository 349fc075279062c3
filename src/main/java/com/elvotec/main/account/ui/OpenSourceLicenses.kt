package com.elvotec.main.account.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fullstory.compose.fsUnmask
import com.elvotec.R
import com.elvotec.base.foundation.composable.features.BottomSheetTopBar
import com.elvotec.base.foundation.composable.widgets.RentDivider
import com.elvotec.base.foundation.composable.widgets.RentSnackbar
import com.elvotec.base.foundation.composable.widgets.showRentSnackBar
import com.elvotec.base.foundation.extensions.externalLink
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentH7
import com.elvotec.base.foundation.theme.rentSubheader2
import com.elvotec.base.foundation.theme.rentSubheader2Span
import com.elvotec.domain.model.OpenSourceLicence

/**
 * Entry point for the sheet; dismiss is wired only to the top bar's cancel action, and licenses
 * are rendered in the given order.
 */
@Composable
fun OpenSourceLicenses(
    dismiss: () -> Unit,
    licenses: List<OpenSourceLicence>
) {

    val snackBarState = remember { SnackbarHostState() }

    // Key of the LaunchedEffect below, so every change of this flag restarts the effect.
    var showSnackError by remember { mutableStateOf<Boolean>(false) }
    val errorSnackText = stringResource(R.string.error_accessing_link)
    val coroutineScope = rememberCoroutineScope()

    // Shows the link error once, then resets the flag
    LaunchedEffect(showSnackError) {
        // The effect also runs on first composition and when the flag is reset to false, so this
        // guard keeps the snackbar from showing in those cases.
        if (showSnackError) {
            showRentSnackBar(
                visible = true,
                snackbarHostState = snackBarState,
                coroutineScope = coroutineScope,
                message = errorSnackText,
            )
            // Resetting lets a later failure change the key from false to true again; if the flag
            // stayed true, a second link error would not relaunch the effect.
            showSnackError = false
        }
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .fsUnmask(),
        snackbarHost = { RentSnackbar(snackbarHostState = snackBarState) },
        containerColor = MaterialTheme.colorScheme.onSurface,
    ) { contentPadding ->
        Surface(
            modifier = Modifier.fillMaxSize(),
            shape = RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp)
        ) {
            // The Throwable passed to showError is ignored here; every failure shows the same
            // error_accessing_link text.
            OpenSourceLicensesContent(
                innerPadding = contentPadding,
                dismiss,
                licenses,
                showError = { showSnackError = true }
            )
        }
    }
}

/**
 * The sheet's title bar, a short note and one entry per licence, divided by lines.
 */
@Composable
private fun OpenSourceLicensesContent(
    innerPadding: PaddingValues,
    dismiss: () -> Unit,
    licenses: List<OpenSourceLicence>,
    showError: (Throwable) -> Unit,
) {
    // spacedBy puts 24dp between items, not inside one, and the Scaffold's content padding keeps
    // the list inside the area it leaves free.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(innerPadding),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        // The top bar and message share one item, so they scroll together with no spacing between
        // them.
        item {
            BottomSheetTopBar(
                title = stringResource(R.string.open_source_licenses),
                onCancel = dismiss,
                screenTestTag = "open_source_licenses_title",
            )
            Text(
                modifier = Modifier.padding(horizontal = 24.dp),
                text = stringResource(R.string.open_source_licenses_message),
                style = MaterialTheme.typography.rentBody2,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // One item per licence; a divider follows every entry, including the last.
        items(licenses) { licence ->
            OpenSourceLicenceItem(licence, showError)
            RentDivider(modifier = Modifier.padding(top = 24.dp))
        }
    }
}

/**
 * Sample data mixes licences that have only a name with ones that have a repository, a type and a
 * licence URL, so both the sparse and the full layouts render.
 */
@Composable
private fun LoggedInUserPreview() {
    AppTheme {
        OpenSourceLicenses(
            dismiss = {},
            licenses = listOf(
                OpenSourceLicence(
                    libraryName = "Other Libraries",
                ),
                OpenSourceLicence(
                    libraryName = "Other Libraries",
                ),

                OpenSourceLicence(
                    libraryName = "Other Libraries",
                    repoUrl = "https://repoUrl",
                    licenceType = "licenceType",
                    licenceUrl = "https://licence",
                ),
                OpenSourceLicence(
                    libraryName = "Other Libraries",
                    repoUrl = "https://repoUrl",
                    licenceType = "licenceType",
                    licenceUrl = "https://licence",
                ),
            )
        )
    }

}

@Composable
internal fun OpenSourceLicenceItem(
    licence: OpenSourceLicence,
    showError: (Throwable) -> Unit
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 24.dp)) {
        Text(
            text = licence.libraryName,
            style = MaterialTheme.typography.rentH7,
            color = MaterialTheme.colorScheme.onSurface,
            lineHeight = 28.sp,
        )

        // A null or empty list draws nothing; each name is formatted through the bullet_text
        // resource and indented 10dp.
        licence.subLibraries?.forEach { subLibName ->
            Text(
                modifier = Modifier.padding(start = 10.dp),
                text = stringResource(R.string.bullet_text, subLibName),
                style = MaterialTheme.typography.rentBody2,
                color = MaterialTheme.colorScheme.onSurface,
                lineHeight = 24.sp,

                )
        }

        // The whole URL is both the visible link text and the target. It becomes clickable only if
        // it occurs after the first character of the formatted repo string.
        licence.repoUrl?.let { repoLink ->
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                text = annotatedString(
                    stringResource(R.string.repo, repoLink),
                    annotation = repoLink,
                    annotationLink = repoLink,
                    showError = showError
                ),
                style = MaterialTheme.typography.rentSubheader2,
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp,
            )
        }

        val licenceUrl = licence.licenceUrl

        // Without a licence URL, the licence type is not shown at all.
        licenceUrl?.let { url ->
            val text = licence.licenceType?.let { "$it ($url)" } ?: url
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                text = annotatedString(
                    stringResource(R.string.licence, text),
                    annotation = text,
                    annotationLink = url,
                    showError = showError,
                ),
                style = MaterialTheme.typography.rentSubheader2,
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp,
            )
        }

        licence.copyright?.let { copyrightText ->
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                text = copyrightText,
                style = MaterialTheme.typography.rentBody2,
                color = MaterialTheme.colorScheme.onSurface,
                lineHeight = 24.sp,
            )
        }
    }
}

// Styles the whole text and makes the annotation part a clickable link
@Composable
private fun annotatedString(
    content: String,
    annotation: String,
    annotationLink: String,
    showError: (Throwable) -> Unit
): AnnotatedString = buildAnnotatedString {

    // Read here because the click listener needs a context to open the link.
    val context = LocalContext.current
    withStyle(
        style = MaterialTheme.typography.rentSubheader2Span.merge(
            SpanStyle(color = MaterialTheme.colorScheme.onSurface),
        )
    ) {
        // The full text gets the base style first; the link style below is layered over part of
        // this range.
        append(content)
    }

    // Only the first occurrence of annotation is linked, so a repeated substring links just once.
    val startIndex = content.indexOf(annotation)
    // Not found gives -1, and a match at index 0 also fails this check, so in both cases the text
    // stays unlinked. Example: content length 30 with annotation of length 20 at index 10 gives
    // the range 10 to 30.
    if (startIndex > 0) {
        // Exclusive end, as addLink expects: startIndex 10 plus length 20 gives 30, the end of the
        // content.
        val endIndex = startIndex + annotation.length

        // Keyed on context, link and callback, so the listener is rebuilt only when one of them
        // changes.
        val action = remember(context, annotationLink, showError) {
            LinkInteractionListener { context.externalLink(annotationLink, showError) }
        }
        // The tag is the annotation text, and the link span adds the secondary colour over the
        // base style. Clicking calls externalLink with showError as its error callback.
        addLink(
            LinkAnnotation.Clickable(
                tag = annotation,
                styles = TextLinkStyles(
                    style = MaterialTheme.typography.rentSubheader2Span.merge(
                        SpanStyle(color = MaterialTheme.colorScheme.secondary),
                    )
                ),
                linkInteractionListener = action
            ),
            start = startIndex,
            end = endIndex
        )
    }
}
