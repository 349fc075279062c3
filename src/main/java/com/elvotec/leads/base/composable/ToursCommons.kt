/*
 * Shared Compose building blocks for the tour-request lead flow: a screen scaffold with a
 * two-level title bar, step and title texts, a summary of chosen dates, form fields bound to
 * Flows, a lead-questions screen and a legal disclaimer with tappable links. The fields read their
 * current value and error from Flows with lifecycle-aware collection and report edits only through
 * callbacks, so the caller owns all state. LeadQuestionsScreen stacks StepText, TourScreenTitle,
 * up to three LeadQuestion blocks and the Disclaimer. Each question block gets a single- or
 * multi-select row wired to a QuestionsActions handler. The disclaimer tags each link span with
 * its visible text, and a tap maps that tag back to a URL.
 */
package com.elvotec.leads.base.composable

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elvotec.R
import com.elvotec.base.foundation.composable.features.RentAppBarWithTwoLevelTitle
import com.elvotec.base.foundation.composable.widgets.RentDateFieldOptions
import com.elvotec.base.foundation.composable.widgets.RentDivider
import com.elvotec.base.foundation.composable.widgets.RentFormDateField
import com.elvotec.base.foundation.composable.widgets.RentFormTextField
import com.elvotec.base.foundation.composable.widgets.RentPhoneTextField
import com.elvotec.base.foundation.composable.widgets.RentSelectableButton
import com.elvotec.base.foundation.composable.widgets.RentTextFieldOptions
import com.elvotec.base.foundation.composable.widgets.SectionParagraphText
import com.elvotec.base.foundation.extensions.externalLink
import com.elvotec.base.foundation.theme.SystemColor
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentBody2Span
import com.elvotec.base.foundation.theme.rentBody4Span
import com.elvotec.base.foundation.theme.rentBody4SpanLink
import com.elvotec.base.foundation.theme.rentH5
import com.elvotec.base.foundation.theme.rentH7
import com.elvotec.base.foundation.theme.rentH7Span
import com.elvotec.base.foundation.theme.rentSubheader2
import com.elvotec.domain.model.Beds
import com.elvotec.domain.model.LeadLeaseTerms
import com.elvotec.domain.model.LeadOccupants
import com.elvotec.domain.model.LeadPets
import com.elvotec.domain.model.LeadQuestion
import com.elvotec.domain.model.LeadQuestions
import com.elvotec.leads.requesttour.ui.QuestionsActions
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.flow.Flow

/**
 * Fills the screen, pads for the navigation bar and turns on testTagsAsResourceId, which needs the
 * experimental opt-in, so UI tests can find test tags as resource ids. The same ScaffoldState
 * drives the scaffold's snackbar host and is handed to bottomBarContent, so the bottom bar can
 * work through the state the scaffold uses.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ToursScaffold(
    state: ScaffoldState = rememberScaffoldState(),
    leading: (@Composable () -> Unit)? = null,
    title: String,
    subtitle: String?,
    onCancel: () -> Unit,
    bottomBarContent: (@Composable (ScaffoldState) -> Unit)?,
    showCloseButton: Boolean = false,
    content: @Composable (PaddingValues) -> Unit
) =
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .semantics { testTagsAsResourceId = true },
        scaffoldState = state,
        topBar = {
            RentAppBarWithTwoLevelTitle(
                leading,
                title,
                subtitle,
                {
                    // The close action is shown only when showCloseButton is true; otherwise
                    // onCancel is never reached from this scaffold. The icon has a null content
                    // description, so it carries no spoken label.
                    if (showCloseButton) {
                        IconButton(onClick = onCancel) {
                            Icon(imageVector = Icons.Default.Close, contentDescription = null)
                        }
                    }
                }
            )
        },
        bottomBar = { bottomBarContent?.invoke(state) },
        snackbarHost = { SnackbarHost(hostState = it) },
        backgroundColor = SystemColor.surface,
        content = content
    )

/**
 * Formats R.string.step_of with step first and stepTotal second, so step 2 with stepTotal 3 fills
 * the template's two slots as 2 and 3.
 */
@Composable
fun StepText(step: Int, stepTotal: Int) =
    Text(
        text = stringResource(R.string.step_of, step, stepTotal),
        modifier = Modifier
            .padding(top = 32.dp),
        color = SystemColor.onSurface,
        style = MaterialTheme.typography.rentSubheader2
    )


/**
 * Takes a resource id, not text, and shows it centred under the step label with 20 dp of space
 * above.
 */
@Composable
fun TourScreenTitle(@StringRes textRes: Int) =
    Text(
        text = stringResource(textRes),
        modifier = Modifier
            .padding(top = 20.dp),
        color = SystemColor.onSurface,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.rentH5
    )

/**
 * Shows one paragraph per entry of selectedDays in list order. An empty list leaves only the
 * heading and the Edit text. Tapping Edit only calls editAction, and the caller decides what
 * editing means.
 */
@Composable
fun SelectedDatesSummary(selectedDays: List<String>, editAction: () -> Unit) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        color = SystemColor.surfaceContainerHighest,
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = stringResource(R.string.you_have_selected),
                color = SystemColor.onSurface,
                style = MaterialTheme.typography.rentH7,
            )
            selectedDays.forEach { SectionParagraphText(it) }
            Text(
                text = stringResource(R.string.edit),
                modifier = Modifier.clickable { editAction() },
                color = SystemColor.secondary,
                style = MaterialTheme.typography.rentSubheader2,
            )
        }
    }
}

/**
 * The shown date comes from moveInDateFlow. Until the first emission it shows today plus 30 days,
 * so a date is always displayed.
 */
@Composable
fun MoveInDateTextField(
    onMoveInDateChanged: (LocalDate) -> Unit,
    moveInDateFlow: Flow<LocalDate>
) {
    // The predicate accepts a UTC epoch-millis value only if it is at or after midnight UTC of
    // today's local date. Today itself therefore passes, and any earlier day fails.
    RentFormDateField(
        modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 10.dp),
        onDateChanged = onMoveInDateChanged,
        options = RentDateFieldOptions(
            R.string.move_in,
            moveInDateFlow
                .collectAsStateWithLifecycle(initialValue = LocalDate.now().plusDays(30L))
                .value,
            MOVE_IN_DATE_FORMATTER,
            { utcTimeMillis: Long ->
                utcTimeMillis >= LocalDate.now().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            }
        )
    )
}

/**
 * initialValue only seeds the collected text before valueFlow first emits, and null becomes an
 * empty string. After that the Flow alone decides what is shown, so onValueChanged must lead to a
 * new emission or the typed text will not appear.
 */
@Composable
fun FormTextField(
    modifier: Modifier = Modifier,
    label: String,
    initialValue: String?,
    onValueChanged: (String) -> Unit,
    valueFlow: Flow<String>,
    errorFlow: Flow<Int?>,
    keyboardType: KeyboardType = KeyboardType.Text,
    maxLength: Int = Int.MAX_VALUE,
    showErrorWhileFocused: Boolean = false,
    isLastInForm: Boolean = false,
    singleLine: Boolean = true,
    allowSpaces: Boolean = true
) {
    // Errors arrive as string resource ids. A null id means no error, so hasError is false and
    // errorText is empty. Any non-null id is resolved to text in the current locale.
    val error = errorFlow.collectAsStateWithLifecycle(null).value
    val text = valueFlow.collectAsStateWithLifecycle(initialValue ?: "").value
    RentFormTextField(
        modifier = modifier,
        onValueChanged = onValueChanged,
        hasError = error != null,
        options = RentTextFieldOptions(
            label = label,
            errorText = error?.let { stringResource(it) } ?: "",
            keyboardType = keyboardType,
            isLastInForm = isLastInForm,
            showErrorWhileFocused = showErrorWhileFocused,
            allowSpaces = allowSpaces,
            maxLength = maxLength
        ),
        text = text,
        singleLine = singleLine
    )
}

/**
 * Follows the same Flow-and-callback pattern as FormTextField, but showErrorWhileFocused is always
 * false here. Keyboard type, length and spacing are left to RentPhoneTextField and the options'
 * defaults.
 */
@Composable
fun PhoneTextField(
    modifier: Modifier = Modifier,
    label: String,
    phone: String?,
    onPhoneChanged: (String) -> Unit,
    phoneFlow: Flow<String>,
    phoneErrorFlow: Flow<Int?>,
    isLastInForm: Boolean = false
) {
    // Until phoneErrorFlow emits, no error is shown. The phone text likewise starts from phone, or
    // empty when it is null, until phoneFlow emits.
    val error = phoneErrorFlow.collectAsStateWithLifecycle(null).value
    RentPhoneTextField(
        modifier = modifier,
        onPhoneChanged = onPhoneChanged,
        hasError = error != null,
        options = RentTextFieldOptions(
            label = label,
            errorText = error?.let { stringResource(it) } ?: "",
            isLastInForm = isLastInForm,
            showErrorWhileFocused = false
        ),
        phone = phoneFlow.collectAsStateWithLifecycle(phone ?: "").value
    )
}

/**
 * Lays out a styled title, an optional subtitle and the caller's selector, all inset 24 dp from
 * the sides. The 16 dp gap above the selector sits under the title when the subtitle is null or
 * empty, and under the subtitle otherwise.
 */
@Composable
fun LeadQuestion(
    title: String,
    subtitle: String? = null,
    selector: @Composable ColumnScope.() -> Unit
) =
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // getLeadQuestionTitle formats the title into R.string.lead_question_title and styles any
        // optional marker differently, so the raw title is never shown as is.
        Text(
            text = getLeadQuestionTitle(title),
            modifier = Modifier.padding(bottom = if (subtitle.isNullOrEmpty()) 16.dp else 0.dp),
            lineHeight = 28.sp
        )
        if(subtitle != null)
            Text(
                text = subtitle,
                modifier = Modifier.padding(top = 4.dp, bottom = 16.dp),
                color = SystemColor.contentOnSurface,
                style = MaterialTheme.typography.rentBody2,
                lineHeight = 24.sp
            )
        selector()
    }

/**
 * Each button takes weight 1f, so all options share the row width equally. Tapping the selected
 * option reports null, which clears the choice. Tapping any other option reports that option, so
 * at most one is selected.
 */
@Composable
fun QuestionSelectorSingle(
    values: List<LeadQuestion>,
    question: LeadQuestion?,
    onSelectValue: (LeadQuestion?) -> Unit
) =
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        values.forEach { value ->
            RentSelectableButton(
                modifier = Modifier.weight(1f),
                selected = question == value,
                content = value.text,
                onSelectedChange = { onSelectValue(if(question == value) null else value) },
            )
        }
    }

/**
 * Unlike the single selector, every tap reports the tapped value, even when it is already
 * selected. Adding or removing it is left to the handler. A null selectedValues counts as nothing
 * selected.
 */
@Composable
fun QuestionSelectorMultiple(
    values: List<LeadQuestion>,
    selectedValues: List<LeadQuestion>?,
    onSelectValue: (LeadQuestion) -> Unit
) =
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        values.forEach { value ->
            RentSelectableButton(
                modifier = Modifier.weight(1f),
                selected = selectedValues?.contains(value) == true,
                content = value.text,
                onSelectedChange = { onSelectValue(value) },
            )
        }
    }


/**
 * The whole formatted title gets the H7 span style first. If the optional text is found at an
 * index above 0, the span from there to the end gets the body style on top. For example, a
 * 22-character title whose optional text starts at 12 keeps characters 0 to 11 in H7 and gives 12
 * to 21 the body style. If the optional text is not found, the whole title stays in H7.
 */
@Composable
private fun getLeadQuestionTitle(text: String): AnnotatedString {
    val annotatedString = stringResource(R.string.lead_question_title, text)
    val optionalText = stringResource(R.string.optional)
    return with(AnnotatedString.Builder(annotatedString)) {
        addStyle(MaterialTheme.typography.rentH7Span.merge(SpanStyle(color = SystemColor.onSurface)), 0, annotatedString.length)
        val endIndex = annotatedString.indexOf(optionalText)
        if(endIndex > 0)
                addStyle(
                    MaterialTheme.typography.rentBody2Span.merge(SpanStyle(color = SystemColor.contentOnSurface)),
                    endIndex, annotatedString.length
                )
        toAnnotatedString()
    }
}

/**
 * Only the top and bottom of innerPadding are applied, and the side insets come from the child
 * composables. The column scrolls vertically, so three questions plus the disclaimer can exceed
 * the screen height.
 */
@Composable
fun LeadQuestionsScreen(
    innerPadding: PaddingValues,
    step: Int,
    stepCount: Int,
    questionsActions: QuestionsActions,
    leadQuestions: List<LeadQuestions>,
    beds: List<Beds>?,
    occupants: LeadOccupants?,
    terms: LeadLeaseTerms?,
    pets: LeadPets?,
) {
    Column(
        modifier = Modifier
            .padding(
                top = innerPadding.calculateTopPadding(),
                bottom = innerPadding.calculateBottomPadding()
            )
            .fillMaxSize()
            .verticalScroll(state = rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        StepText(step = step, stepTotal = stepCount)
        TourScreenTitle(textRes = R.string.almost_done)
        Spacer(Modifier.height(24.dp))
        // At most the first three entries of leadQuestions are shown. An entry with no branch
        // below renders nothing, but it still uses one of the three slots and still counts toward
        // the divider check.
        leadQuestions.take(3).forEachIndexed { index, question ->
            when (question) {
                LeadQuestions.BEDS ->
                    LeadQuestion(
                        title = stringResource(R.string.how_many_bedrooms),
                        subtitle = stringResource(R.string.try_multiple_selections),
                        selector = {
                            val onSelectValue = remember(questionsActions) {
                                // The bound handler reference is remembered per questionsActions
                                // instance, so recompositions pass the selector the same function
                                // object while the actions object is unchanged.
                                questionsActions::bedsSelectionHandler
                            }
                            QuestionSelectorMultiple(
                                values = Beds.entries,
                                selectedValues = beds,
                                onSelectValue = onSelectValue
                            )
                        }
                    )
                // Occupants, lease terms and pets each use single selection, so tapping the
                // current answer clears it. Their null subtitles leave the 16 dp gap under the
                // title.
                LeadQuestions.OCCUPANTS ->
                    LeadQuestion(
                        title = stringResource(R.string.how_many_occupants),
                        subtitle = null,
                        selector = {
                            val onSelectValue = remember(questionsActions) {
                                questionsActions::occupantsSelectionHandler
                            }
                            QuestionSelectorSingle(
                                values = LeadOccupants.entries,
                                question = occupants,
                                onSelectValue = onSelectValue
                            )
                        }
                    )
                LeadQuestions.TERMS ->
                    LeadQuestion(
                        title = stringResource(R.string.length_of_lease),
                        subtitle = null,
                        selector = {
                            val onSelectValue = remember(questionsActions) {
                                questionsActions::termsSelectionHandler
                            }
                            QuestionSelectorSingle(
                                values = LeadLeaseTerms.entries,
                                question = terms,
                                onSelectValue = onSelectValue
                            )
                        }
                    )
                LeadQuestions.PETS ->
                    LeadQuestion(
                        title = stringResource(R.string.do_you_have_any_pets),
                        subtitle = null,
                        selector = {
                            val onSelectValue = remember(questionsActions) {
                                questionsActions::petsSelectionHandler
                            }
                            QuestionSelectorSingle(
                                values = LeadPets.entries,
                                question = pets,
                                onSelectValue = onSelectValue
                            )
                        }
                    )
                else -> {}
            }
            // A divider goes after an entry only if it is neither the last entry nor the third.
            // For example, with four questions, take(3) gives indexes 0 to 2, and dividers follow
            // 0 and 1. With two questions, only index 0 gets one.
            if (index < leadQuestions.size - 1 && index < 3 - 1) { // we want dividers only between questions
                RentDivider(modifier = Modifier.padding(24.dp))
            }
        }
        // The disclaimer always ends the column, whatever questions were shown.
        Disclaimer()
    }
}

@Composable
fun Disclaimer() {
    // Each key is the visible link text, and each value is its URL. The same keys are used to find
    // the text to style and as annotation tags. If both link texts were equal, mapOf would keep
    // only the second URL.
    val stringLinksMap = mapOf(
        stringResource(R.string.terms_of_service) to stringResource(R.string.terms_of_use_link),
        stringResource(R.string.privacy_policy) to stringResource(R.string.privacy_policy_link)
    )
    val context = LocalContext.current
    val disclaimer = disclaimerString(stringLinksMap)

    ClickableText(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 48.dp, top = 24.dp, end = 48.dp, bottom = 32.dp),
        text = disclaimer,
        style = TextStyle(textAlign = TextAlign.Center, lineHeight = 18.sp),
        onClick = { offset ->
            disclaimer
                .getStringAnnotations(offset, offset)
                .forEach { annotation ->
                    stringLinksMap[annotation.tag]?.let { context.externalLink(it) }
                }
        }
    )
}

@Composable
private fun disclaimerString(stringLinksMap: Map<String, String>): AnnotatedString {
    // The whole legal text gets the body-4 span style first, so the link styling added later is
    // layered over it.
    val annotatedString = stringResource(R.string.leads_email_legal_policy)
    return with(AnnotatedString.Builder(annotatedString)) {
        addStyle(
            MaterialTheme.typography.rentBody4Span.merge(SpanStyle(color = SystemColor.contentOnSurface)),
            0,
            annotatedString.length
        )
        stringLinksMap.forEach {
            // indexOf finds only the first occurrence, so a link text that appears twice is styled
            // and clickable only the first time.
            val endIndex = annotatedString.indexOf(it.key)
            // A link text that is missing (-1) or starts at index 0 gets neither the link style
            // nor an annotation, so it is not tappable.
            if (endIndex > 0) {
                addStyle(MaterialTheme.typography.rentBody4SpanLink.merge(SpanStyle(color = SystemColor.secondary)),
                            endIndex, endIndex + it.key.length
                        )
                // Tag and annotation are both the link text itself. The click handler uses the tag
                // to look up the URL again in stringLinksMap.
                addStringAnnotation(it.key, it.key, endIndex, endIndex + it.key.length)
            }
        }
        toAnnotatedString()
    }
}
