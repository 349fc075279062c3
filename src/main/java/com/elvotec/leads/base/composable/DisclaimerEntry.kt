package com.elvotec.leads.base.composable

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.elvotec.R
import com.elvotec.base.foundation.extensions.externalLink
import com.elvotec.base.foundation.theme.rentBody4Span
import com.elvotec.base.foundation.theme.rentBody4SpanLink

/*
 * Stands in for Disclaimer of LeadsCommons.kt while that file is left out of the build (the leads
 * part builds it): the legal line under a lead form, with its terms and privacy links. Delete this
 * file when LeadsCommons.kt comes off app/excluded-sources.txt.
 */
@Composable
fun Disclaimer(
    termsUrl: String?,
    privacyUrl: String?,
    onError: (Throwable) -> Unit,
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current
) {
    val linkStyle = TextLinkStyles(MaterialTheme.typography.rentBody4SpanLink)
    val terms = stringResource(R.string.terms_of_service)
    val privacy = stringResource(R.string.privacy_policy)
    val disclaimer = buildAnnotatedString {
        withStyle(MaterialTheme.typography.rentBody4Span) {
            append(stringResource(R.string.leads_email_legal_policy_new) + " ")
            listOf(terms to termsUrl, null to null, privacy to privacyUrl).forEach { (label, url) ->
                when {
                    label == null -> append(" " + stringResource(R.string.and) + " ")
                    url.isNullOrBlank() -> append(label)
                    else -> withLink(
                        LinkAnnotation.Clickable(label, linkStyle) { context.externalLink(url, onError) }
                    ) { append(label) }
                }
            }
        }
    }
    Text(
        modifier = modifier,
        text = disclaimer,
        style = TextStyle(textAlign = TextAlign.Center, lineHeight = 18.sp),
    )
}
