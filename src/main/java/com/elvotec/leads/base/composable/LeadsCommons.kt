/*
 * Composable building blocks for the tour and lead flows: a shared scaffold, step and title
 * headers, a summary of chosen dates, lead questions with single or multiple choice selectors, an
 * income qualification screen and a legal disclaimer with links. LeadQuestionsScreen ties most of
 * them together. It renders up to three questions, each wrapped in LeadQuestion with a selector,
 * and reports every choice through QuestionsActions. All selection state comes in as parameters
 * and goes out through callbacks, so callers must feed the updated values back in for buttons to
 * change their look.
 */
package com.elvotec.leads.base.composable

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fullstory.compose.fsUnmask
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.ButtonPanel
import com.elvotec.base.foundation.composable.widgets.RentDateFieldOptions
import com.elvotec.base.foundation.composable.widgets.RentDivider
import com.elvotec.base.foundation.composable.widgets.RentFormDateField
import com.elvotec.base.foundation.composable.widgets.RentSelectableButton
import com.elvotec.base.foundation.composable.widgets.RentSnackbar
import com.elvotec.base.foundation.composable.widgets.RentTextLink
import com.elvotec.base.foundation.composable.widgets.SectionHeaderText
import com.elvotec.base.foundation.composable.widgets.SectionParagraphText
import com.elvotec.base.foundation.extensions.externalLink
import com.elvotec.base.foundation.extensions.isAfterToday
import com.elvotec.base.foundation.extensions.isCurrentOrFutureYear
import com.elvotec.base.foundation.theme.PreviewAppTheme
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentBody2Span
import com.elvotec.base.foundation.theme.rentBody4Span
import com.elvotec.base.foundation.theme.rentBody4SpanLink
import com.elvotec.base.foundation.theme.rentH7
import com.elvotec.base.foundation.theme.rentH7Span
import com.elvotec.base.foundation.theme.rentSubheader2
import com.elvotec.domain.model.Beds
import com.elvotec.domain.model.LeadLeaseTerms
import com.elvotec.domain.model.LeadOccupants
import com.elvotec.domain.model.LeadPets
import com.elvotec.domain.model.LeadQuestion
import com.elvotec.domain.model.LeadQuestions
import com.elvotec.domain.model.Listing
import com.elvotec.main.legal.LegalUrls
import com.elvotec.pdp.ui.features.income.IncomeRestrictionScreen
import kotlinx.coroutines.flow.Flow
import java.time.LocalDate

/**
 * Wraps the Material3 Scaffold so tour screens share one top bar, snackbar host and surface
 * colour. The same SnackbarHostState goes to RentSnackbar and to bottomBarContent, so bottom bar
 * content can show messages in this host. With no state passed, one is remembered for this
 * composition. A null bottomBarContent leaves the bottom bar empty.
 */
@Composable
fun ToursScaffold(
    state: SnackbarHostState = remember { SnackbarHostState() },
    actions: (@Composable () -> Unit)? = null,
    title: String,
    subtitle: String?,
    onCancel: () -> Unit,
    bottomBarContent: (@Composable (SnackbarHostState) -> Unit)?,
    showBack: Boolean = false,
    content: @Composable (PaddingValues) -> Unit
) = Scaffold(
    modifier = Modifier
        .fillMaxSize()
        .navigationBarsPadding()
        .semantics(mergeDescendants = false) {
            // Exposes test tags as resource ids so UI automation can find nodes; mergeDescendants
            // = false keeps child semantics separate.
            testTagsAsResourceId = true
        }
        .fsUnmask(),
    topBar = {
        ToursScaffoldTopBar(
            subtitle = subtitle,
            actions = actions,
            title = title,
            showBack = showBack,
            onCancel = onCancel
        )
    },
    bottomBar = {
        bottomBarContent?.invoke(state)
    },
    snackbarHost = { RentSnackbar(state) },
    containerColor = MaterialTheme.colorScheme.surface,
    content = content
)

/**
 * Fills the step_of string with step and total as its two format arguments, for example step 2 of
 * total 3.
 */
@Composable
fun StepText(step: Int, total: Int) = Text(
    modifier = Modifier.padding(top = 32.dp),
    text = stringResource(R.string.step_of, step, total),
    color = MaterialTheme.colorScheme.onSurface,
    style = MaterialTheme.typography.rentSubheader2
)

/**
 * Takes a string resource id rather than text, and resolves it at composition time.
 */
@Composable
fun TourScreenTitle(
    @StringRes titleRes: Int,
) {
    SectionHeaderText(
        text = stringResource(titleRes),
        modifier = Modifier.padding(top = 20.dp),
    )
}

/**
 * Shows one paragraph per entry in selectedDays, in list order, followed by an edit link that
 * calls editAction. An empty list still shows the heading and the link.
 */
@Composable
fun SelectedDatesSummary(
    selectedDays: List<String>,
    editAction: () -> Unit
) = Surface(
    modifier = Modifier.fillMaxWidth().padding(24.dp),
    color = MaterialTheme.colorScheme.surfaceContainerHighest,
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.you_have_selected),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.rentH7,
        )
        selectedDays.forEach {
            SectionParagraphText(it)
        }
        RentTextLink(
            text = stringResource(R.string.edit),
            onClick = editAction
        )
    }
}

/**
 * Stacks a styled title, an optional subtitle and the caller's selector in a column with 24dp side
 * padding. The 16dp gap before the selector sits under the title when there is no subtitle, and
 * under the subtitle otherwise. The selector runs in ColumnScope so it can use column modifiers.
 */
@Composable
fun LeadQuestion(
    title: String,
    subtitle: String? = null,
    selector: @Composable (ColumnScope.() -> Unit),
) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 24.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    Text(
        text = getLeadQuestionTitle(title),
        lineHeight = 28.sp,
        modifier = Modifier.padding(bottom = if (subtitle.isNullOrEmpty()) 16.dp else 0.dp)
    )
    if (subtitle != null) {
        Text(
            modifier = Modifier.padding(top = 4.dp, bottom = 16.dp),
            text = subtitle,
            style = MaterialTheme.typography.rentBody2,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            lineHeight = 24.sp
        )
    }
    selector()
}

/**
 * Lays the choices out in one row, each button with equal weight so they share the width evenly.
 * Selection is decided by equality with selected, and the callback receives null when the selected
 * button is tapped again.
 */
@Composable
fun QuestionSelectorSingle(
    values: List<LeadQuestion>,
    selected: LeadQuestion?,
    onSelectValue: (LeadQuestion?) -> Unit
) = Row(
    verticalAlignment = Alignment.Top,
    horizontalArrangement = Arrangement.spacedBy(8.dp)
) {
    values.forEach { value ->
        val isSelected = selected == value
        RentSelectableButton(
            modifier = Modifier.weight(1f),
            text = value.text,
            isSelected = isSelected,
            onClick = {
                // Tapping the current selection clears it
                onSelectValue(if (isSelected) null else value)
            }
        )
    }
}

/**
 * Unlike the single selector, the callback always receives the tapped value, so adding or removing
 * it from the selection is up to the caller. A null selectedValues counts as nothing selected.
 */
@Composable
fun QuestionSelectorMultiple(
    values: List<LeadQuestion>,
    selectedValues: List<LeadQuestion>?,
    onSelectValue: (LeadQuestion) -> Unit
) = Row(
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = Alignment.Top
) {
    values.forEach { value ->
        val isSelected = selectedValues?.contains(value) ?: false
        RentSelectableButton(
            modifier = Modifier.weight(1f),
            text = value.text,
            isSelected = isSelected,
            onClick = {
                onSelectValue(value)
            }
        )
    }
}

/**
 * Reuses ToursScaffold with the listing name as subtitle. The body is IncomeRestrictionScreen,
 * which receives the scaffold padding, and onQualify is wired into the bottom button panel.
 */
@Composable
fun IncomeQualificationScreen(
    listing: Listing,
    onCancel: () -> Unit,
    onQualify: () -> Unit
) = ToursScaffold(
    title = stringResource(R.string.do_you_qualify),
    subtitle = listing.name,
    onCancel = onCancel,
    bottomBarContent = {
        ButtonPanel(
            content = {
                ButtonPanelContent(
                    onQualify = onQualify
                )
            }
        )
    },
    content = {
        IncomeRestrictionScreen(it, listing)
    }
)

/**
 * Formats the question title into the lead_question_title resource and styles the whole text as an
 * H7 heading in onSurface colour. If the optional string appears after the first character,
 * everything from its first occurrence to the end gets body style instead, added later so it wins
 * over the heading style. For example, a match at index 9 in a 20-character text restyles
 * characters 9 to 19. No match gives -1, and a match at 0 is also skipped, so both leave the text
 * fully in heading style.
 */
@Composable
private fun getLeadQuestionTitle(title: String): AnnotatedString {
    val text = stringResource(R.string.lead_question_title, title)
    val optional = stringResource(R.string.optional)
    return buildAnnotatedString {
        append(text)
        addStyle(
            MaterialTheme.typography.rentH7Span.merge(
                SpanStyle(color = MaterialTheme.colorScheme.onSurface)
            ),
            0, text.length
        )
        // The "optional" marker, when present, is shown in body style
        val optionalIndex = text.indexOf(optional)
        if (optionalIndex > 0) {
            addStyle(
                MaterialTheme.typography.rentBody2Span,
                optionalIndex,
                text.length
            )
        }
    }
}

/**
 * Only the top and bottom of innerPadding are applied; horizontal insets are ignored. The column
 * scrolls vertically, so the questions and the disclaimer may be taller than the screen.
 */
@Composable
fun LeadQuestionsScreen(
    innerPadding: PaddingValues,
    step: Int? = null,
    total: Int? = null,
    questionsActions: QuestionsActions,
    leadQuestions: List<LeadQuestions>,
    beds: List<Beds>?,
    occupants: LeadOccupants?,
    terms: LeadLeaseTerms?,
    pets: LeadPets?,
    urls: LegalUrls?,
    onError: (Throwable) -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(
                top = innerPadding.calculateTopPadding(),
                bottom = innerPadding.calculateBottomPadding()
            )
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The step counter shows only when both step and total are given.
        if (step != null && total != null) {
            StepText(step = step, total = total)
        }
        TourScreenTitle(R.string.almost_done)
        Spacer(modifier = Modifier.height(24.dp))
        // At most the first three questions are rendered, in list order; any further entries are
        // dropped.
        leadQuestions.take(3).forEachIndexed { index, question ->
            when (question) {
                LeadQuestions.BEDS -> LeadQuestion(
                    title = stringResource(R.string.how_many_bedrooms),
                    subtitle = stringResource(R.string.try_multiple_selections)
                ) {
                    QuestionSelectorMultiple(
                        values = Beds.entries,
                        selectedValues = beds,
                        onSelectValue = { questionsActions.onSelectBedrooms(it as Beds) }
                    )
                }
                LeadQuestions.OCCUPANTS -> LeadQuestion(
                    title = stringResource(R.string.how_many_occupants),
                ) {
                    QuestionSelectorSingle(
                        values = LeadOccupants.entries,
                        selected = occupants,
                        onSelectValue = { questionsActions.onSelectOccupants(it as? LeadOccupants) }
                    )
                }
                LeadQuestions.TERMS -> LeadQuestion(
                    title = stringResource(R.string.length_of_lease)
                ) {
                    QuestionSelectorSingle(
                        values = LeadLeaseTerms.entries,
                        selected = terms,
                        onSelectValue = { questionsActions.onSelectTerms(it as? LeadLeaseTerms) }
                    )
                }
                LeadQuestions.PETS -> LeadQuestion(
                    title = stringResource(R.string.do_you_have_any_pets)
                ) {
                    QuestionSelectorSingle(
                        values = LeadPets.entries,
                        selected = pets,
                        onSelectValue = { questionsActions.onSelectPets(it as? LeadPets) }
                    )
                }
            }
            // Puts a divider after every rendered question except the last. With four questions,
            // take(3) gives indices 0 to 2 and dividers follow 0 and 1. Index 2 fails index < 2.
            // With two questions, only index 0 gets one, because 0 < size - 1 = 1.
            if (index < (leadQuestions.size - 1) && index < 2) {
                RentDivider(modifier = Modifier.padding(24.dp))
            }
        }
        // When urls is null, both links become null and Disclaimer shows plain text.
        Disclaimer(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 48.dp,
                    top = 24.dp,
                    end = 48.dp,
                    bottom = 32.dp
                ),
            termsUrl = urls?.termsOfUse,
            privacyUrl = urls?.privacyPolicy,
            onError = onError
        )
    }
}

/**
 * Builds the legal sentence: a policy lead-in, then terms of service, the word "and", then the
 * privacy policy, all in body4 style. Each document name becomes a clickable link only when its
 * URL is not null or blank, and otherwise stays plain text. The context defaults to the
 * composition's LocalContext and is used to open the link, with failures passed to onError.
 */
@Composable
fun Disclaimer(
    termsUrl: String?,
    privacyUrl: String?,
    onError: (Throwable) -> Unit,
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current
) {
    val disclaimer = buildAnnotatedString {
        withStyle(MaterialTheme.typography.rentBody4Span) {
            append(stringResource(R.string.leads_email_legal_policy_new))
            append(" ")

            val termsOfService = stringResource(id = R.string.terms_of_service)
            if (termsUrl.isNullOrBlank()) {
                append(termsOfService)
            } else {
                // The link tag is the localized document name, and the click listener captures
                // termsUrl, which the isNullOrBlank check has already smart-cast to non-null.
                withLink(
                    LinkAnnotation.Clickable(
                        tag = termsOfService,
                        styles = TextLinkStyles(MaterialTheme.typography.rentBody4SpanLink),
                        linkInteractionListener = {
                            context.externalLink(
                                uriString = termsUrl,
                                onError = onError
                            )
                        },
                    )
                ) {
                    append(termsOfService)
                }
            }

            // Literal spaces join the pieces because each resource string is appended as it
            // stands.
            append(" ")
            append(stringResource(R.string.and))
            append(" ")

            val privacyPolicy = stringResource(id = R.string.privacy_policy)
            if (privacyUrl.isNullOrBlank()) {
                append(privacyPolicy)
            } else {
                withLink(
                    LinkAnnotation.Clickable(
                        tag = privacyPolicy,
                        styles = TextLinkStyles(MaterialTheme.typography.rentBody4SpanLink),
                        linkInteractionListener = {
                            context.externalLink(
                                uriString = privacyUrl,
                                onError = onError
                            )
                        }
                    )
                ) {
                    append(privacyPolicy)
                }
            }
        }
    }
    // The text is centred with an 18sp line height. The link styling comes from the annotations
    // inside the built string, not from this TextStyle.
    Text(
        modifier = modifier,
        text = disclaimer,
        style = TextStyle(textAlign = TextAlign.Center, lineHeight = 18.sp),
    )
}

/**
 * Preview only: sample URLs and a no-op onError, so both links render in their link style.
 */
@Composable
private fun PreviewDisclaimer() = PreviewAppTheme {
    Disclaimer(
        termsUrl = "https://www.legal-docs.example/terms-of-service",
        privacyUrl = "https://www.legal-docs.example/privacy-policy",
        onError = {},
    )
}
