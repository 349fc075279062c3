/*
 * Provides the app's Compose form inputs: an outlined text field, phone, password and generic form
 * wrappers that feed it from flows, an expandable text block with a toggle, and a date field that
 * opens a picker dialog. Every text input ends in RentOutlinedTextField, which keeps its own
 * TextFieldValue, filters each edit through RentTextFieldOptions, and draws its frame with
 * RentOutlinedContainer. The Flow wrappers collect a value flow and an optional error-resource
 * flow, turn a non-null error id into validate = true plus a resolved message, and pass both down.
 * Errors only show once the field has lost focus, unless the options ask for them while focused.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fullstory.compose.fsMask
import com.elvotec.R
import com.elvotec.base.foundation.extensions.asLocalDateTime
import com.elvotec.base.foundation.extensions.format
import com.elvotec.base.foundation.extensions.toEpochMilli
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.PreviewAppTheme
import com.elvotec.base.foundation.theme.onDisabled
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentLegal
import com.elvotec.base.foundation.theme.rentSubheader2
import com.elvotec.base.foundation.theme.rentSubheader4
import kotlinx.coroutines.flow.Flow
import java.time.LocalDate
import kotlin.math.abs

/**
 * Shared color set for the outlined fields; RentOutlinedContainer and RentOutlinedTextField both
 * read it, so one change here restyles border, label, text and container together.
 */
internal val rentOutlinedTextFieldColors
    @Composable get() =
        OutlinedTextFieldDefaults.colors(
            focusedTextColor = MaterialTheme.colorScheme.onSurface,
            unfocusedTextColor = MaterialTheme.colorScheme.onSurface,
            disabledTextColor = MaterialTheme.colorScheme.onDisabled,
            errorTextColor = MaterialTheme.colorScheme.onSurface,
            focusedContainerColor = MaterialTheme.colorScheme.surface,
            unfocusedContainerColor = MaterialTheme.colorScheme.surface,
            disabledContainerColor = MaterialTheme.colorScheme.surface,
            errorContainerColor = MaterialTheme.colorScheme.surface,
            focusedBorderColor = MaterialTheme.colorScheme.onSurface,
            unfocusedBorderColor = MaterialTheme.colorScheme.outline,
            errorBorderColor = MaterialTheme.colorScheme.error,
            focusedLabelColor = MaterialTheme.colorScheme.onSurface,
            unfocusedLabelColor = MaterialTheme.colorScheme.onSurfaceVariant,
            errorLabelColor = MaterialTheme.colorScheme.error,
        )

@Composable
@Suppress("detekt.UnsafeCallOnNullableType")
fun RentOutlinedTextField(
    onValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    trailingIcon: @Composable (() -> Unit)? = null,
    validate: Boolean = false,
    options: RentTextFieldOptions,
    transformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    value: String = "",
    singleLine: Boolean = true,
    maxLines: Int? = Int.MAX_VALUE,
    minLines: Int? = 1,
) {
    // `value` seeds the state on the first composition. A later change to `value` from the caller
    // replaces the text shown here when it differs from it.
    var text by remember { mutableStateOf(TextFieldValue(value)) }
    // Keyed on `value`, this runs again only when the caller passes a new string. Comparing with
    // the current text avoids resetting the selection when the caller just echoes back what the
    // user typed. The cursor is placed at the end of the new text.
    LaunchedEffect(value) {
        if (value != text.text) text = TextFieldValue(value, TextRange(value.length))
    }
    // Tracks the previous focus state so onFocusChanged below can tell a focus loss from a focus
    // gain.
    var focused by remember { mutableStateOf(false) }
    // Latches true the first time focus leaves the field and never goes back to false, so
    // validation errors stay visible from then on.
    var lostFocusOnce by remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }
    // An error shows only when the caller asks to validate, and then only after the first blur or
    // when showErrorWhileFocused is set. For example, validate = true on a field never focused
    // gives no error until the user tabs away.
    val isError =
        remember(lostFocusOnce, validate, options.showErrorWhileFocused) {
            validate && (lostFocusOnce || options.showErrorWhileFocused)
        }
    val colors = rentOutlinedTextFieldColors

    // Label color precedence is disabled, then error, then focused, then unfocused, so a disabled
    // field never shows the error color even with isError true.
    val color =
        when {
            !enabled -> colors.disabledLabelColor
            isError -> colors.errorLabelColor
            focused -> colors.focusedLabelColor
            else -> colors.unfocusedLabelColor
        }

    val labelTextStyle =
        MaterialTheme.typography.rentBody2.merge(
            TextStyle(
                color = color,
                lineHeight = 24.sp,
            ),
        )
    // Smaller style used once the label floats above the text, that is while focused or when text
    // is present.
    val labelSubheaderTextStyle =
        MaterialTheme.typography.rentSubheader4.merge(
            TextStyle(
                color = color,
                lineHeight = 18.sp,
            ),
        )

    // Same precedence as the label color, so text and label always agree on state.
    val textColor =
        when {
            !enabled -> colors.disabledTextColor
            isError -> colors.errorTextColor
            focused -> colors.focusedTextColor
            else -> colors.unfocusedTextColor
        }

    val textStyle =
        MaterialTheme.typography.rentBody2.merge(
            TextStyle(
                color = textColor,
                lineHeight = 24.sp,
            ),
        )
    // The test tag is the label text, so two fields with the same label share a tag. Width is
    // capped at 400 dp and height starts at 50 dp, though the caller's modifier is applied first
    // in the chain below.
    val decoratedModifier =
        Modifier
            .semantics { testTag = options.label }
            .widthIn(max = 400.dp)
            .defaultMinSize(
                minWidth = OutlinedTextFieldDefaults.MinWidth,
                minHeight = 50.dp,
            )

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BasicTextField(
            value = text,
            onValueChange = { changedText ->
                text = changedText.filterTextInput(options = options)
                onValueChanged(text.text)
            },
            modifier =
                modifier.then(
                    decoratedModifier
                        .onFocusChanged { focusState ->
                            if (!lostFocusOnce && focused) {
                                // Runs only on the first focus loss. onFocusChanged also fires at
                                // first composition with focused still false, so that call does
                                // nothing here.
                                lostFocusOnce = true
                                // Reports the current text again on blur, giving the caller a
                                // chance to validate a field the user left without editing it.
                                onValueChanged(text.text)
                            }
                            // Updated after the check above, so the check sees the state from
                            // before this change.
                            focused = focusState.hasFocus
                        }
                        .fsMask(),
                ),
            enabled = enabled,
            readOnly = false,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = if (singleLine) 1 else (maxLines ?: 4),
            minLines = if (singleLine) 1 else (minLines ?: 1),
            visualTransformation = transformation,
            interactionSource = interactionSource,
            cursorBrush =
                SolidColor(
                    if (isError) {
                        // The cursor takes the error color whenever isError is true, whatever the
                        // focus state.
                        colors.errorCursorColor
                    } else {
                        colors.cursorColor
                    },
                ),
            decorationBox = { innerTextField ->
                OutlinedTextFieldDefaults.DecorationBox(
                    value = text.text,
                    innerTextField = {
                        if (options.overrideInnerTextToDisplayOverride) {
                            // Shows the fixed override text in place of the editable inner field,
                            // which hides the typed text while the flag is set. The flag requires
                            // preFilledOverrideText to be non-null, or the `!!` below throws.
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // Leaves room for the floating label above the override text.
                                Spacer(Modifier.height(24.dp))
                                // Font size grows with the number of lines in the override text at
                                // 7 sp per line, so a three-line text renders at 21 sp.
                                Text(
                                    modifier =
                                        Modifier
                                            .padding(horizontal = 16.dp)
                                            .padding(bottom = 8.dp),
                                    text = options.preFilledOverrideText!!,
                                    style = TextStyle(
                                        fontSize = (7 * options.preFilledOverrideText.lines().size).sp,
                                    ),
                                )
                            }
                        } else {
                            // Default path: the real editable text supplied by BasicTextField.
                            innerTextField()
                        }
                    },
                    enabled = enabled,
                    singleLine = singleLine,
                    visualTransformation = transformation,
                    interactionSource = interactionSource,
                    isError = isError,
                    label = {
                        Text(
                            text = options.label,
                            maxLines = 1,
                            style = if (focused || text.text.isNotEmpty()) labelSubheaderTextStyle else labelTextStyle,
                            modifier = Modifier.padding(bottom = 8.dp),
                        )
                    },
                    trailingIcon = trailingIcon,
                    container = {
                        RentOutlinedContainer(
                            enabled = enabled,
                            isError = isError,
                            source = interactionSource,
                        )
                    },
                    colors = rentOutlinedTextFieldColors,
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                )
            },
        )
        // The message shows only when there is an error and the text is not blank. The Flow
        // wrappers pass an empty string when they have no error, so nothing shows in that case.
        options.errorMessage?.let { error ->
            if (isError && error.isNotBlank()) {
                Text(
                    text = error,
                    modifier = Modifier.padding(start = options.errorLeadingPadding),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.rentLegal,
                )
            }
        }
    }
}

/**
 * Draws the outlined field's frame: a border in the state's indicator color with the container
 * color filled behind the content, both following the given shape.
 */
@Composable
internal fun RentOutlinedContainer(
    enabled: Boolean,
    isError: Boolean,
    source: InteractionSource,
    modifier: Modifier = Modifier,
    colors: TextFieldColors = rentOutlinedTextFieldColors,
    shape: Shape = OutlinedTextFieldDefaults.shape,
    borderThickness: Dp = 1.dp,
) {
    // Focus is read from the shared interaction source, not from onFocusChanged, so the frame
    // follows the same focus events BasicTextField emits.
    val focused = source.collectIsFocusedAsState().value

    // Same precedence as the field: disabled, then error, then focused, then unfocused.
    val containerColor =
        when {
            !enabled -> colors.disabledContainerColor
            isError -> colors.errorContainerColor
            focused -> colors.focusedContainerColor
            else -> colors.unfocusedContainerColor
        }

    val indicatorColor =
        when {
            !enabled -> colors.disabledIndicatorColor
            isError -> colors.errorIndicatorColor
            focused -> colors.focusedIndicatorColor
            else -> colors.unfocusedIndicatorColor
        }
    Box(
        modifier
            .border(BorderStroke(borderThickness, indicatorColor), shape)
            .drawWithCache {
                // The outline is built inside drawWithCache, so it is rebuilt only when size or
                // layout direction changes, not on every frame.
                val outline = shape.createOutline(size, layoutDirection, this)
                onDrawBehind {
                    // Fills the shape behind the content, so the container color does not cover
                    // the inner text.
                    drawOutline(
                        outline = outline,
                        color = containerColor,
                    )
                }
            },
    )
}

/**
 * Applies the option filters in a fixed order: trim, then keep digits, then cap the length. For
 * example, "  12a3 " with allowSpaces false, onlyNumbers true and maxLength 2 becomes "12a3", then
 * "123", then "12".
 */
private fun TextFieldValue.filterTextInput(options: RentTextFieldOptions): TextFieldValue {
    val newTextFieldValue =
        if (!options.allowSpaces) {
            // trim only removes leading and trailing whitespace, so a space between words is kept.
            copy(text = this.text.trim())
        } else {
            this
        }

    val numbersFiltered =
        if (options.onlyNumbers) {
            // copy keeps the original selection while the text gets shorter, and BasicTextField
            // receives that value as-is.
            newTextFieldValue.copy(text = newTextFieldValue.text.filter { it.isDigit() })
        } else {
            newTextFieldValue
        }

    // With the default Int.MAX_VALUE length, this branch is never taken.
    return if (numbersFiltered.text.length > options.maxLength) {
        numbersFiltered.copy(text = numbersFiltered.text.substring(0, options.maxLength))
    } else {
        numbersFiltered
    }
}

@Composable
fun RentPhoneTextField(
    modifier: Modifier = Modifier,
    onValueChanged: (String) -> Unit,
    validate: Boolean = false,
    options: RentTextFieldOptions,
    value: String = "",
) {
    // Read at composition time so the keyboard action lambda below can move focus.
    val focusManager = LocalFocusManager.current

    // Shows the typed digits inside the mask, filling in its non-'#' characters.
    class PhoneMarkVisualTransformation(private val mask: String) : VisualTransformation {
        /**
         * Positions in the mask that hold literal symbols; for "(###) ###-####" these are 0, 4, 5
         * and 9.
         */
        private val specialSymbolsIndices = mask.indices.filter { mask[it] != '#' }

        /**
         * Walks the digits and, before each one, copies any literal mask symbols at the current
         * mask position. With "12" this gives "(12", and with "1234" it gives "(123) 4". Literals
         * after the last digit are not added.
         */
        override fun filter(text: AnnotatedString): TransformedText {
            var out = ""
            var maskIndex = 0
            text.forEach { char ->
                while (specialSymbolsIndices.contains(maskIndex)) {
                    out += mask[maskIndex]
                    maskIndex++
                }
                out += char
                maskIndex++
            }
            return TransformedText(AnnotatedString(out), offsetTranslator())
        }

        /**
         * Maps cursor positions between the raw digits and the masked text so the cursor lands
         * after the right digit.
         */
        private fun offsetTranslator() =
            object : OffsetMapping {
                // Counts mask characters up to, but not including, the position where the
                // offset-th '#' is reached, then adds one. For offset 2 the take stops before
                // index 2, giving 2 + 1 = 3, which is the end of "(12". For offset 10 it gives 14,
                // the full mask length.
                override fun originalToTransformed(offset: Int): Int {
                    val offsetValue = abs(offset)
                    // Offset 0 maps to 0, the start of the text, not to after the leading '('.
                    if (offsetValue == 0) return 0
                    var numberOfHashtags = 0
                    val masked =
                        mask.takeWhile {
                            if (it == '#') numberOfHashtags++
                            numberOfHashtags < offsetValue
                        }
                    return masked.length + 1
                }

                // Counts the '#' slots before the given masked offset. For offset 3, "(##" holds 2
                // slots, which gives raw offset 2.
                override fun transformedToOriginal(offset: Int): Int =
                    mask.take(abs(offset)).count { it == '#' }
            }
    }

    // The options below cap input at 10 digits before this callback runs, so the length check
    // passes every filtered value, and the digit filter only repeats the one in filterTextInput.
    RentOutlinedTextField(
        onValueChanged = { value: String ->
            if (
                value.length <=
                10
            ) {
                onValueChanged(value.filter { it.isDigit() })
            }
        },
        modifier = modifier.fillMaxWidth(),
        validate = validate,
        options =
        options.copy(
            allowSpaces = false,
            onlyNumbers = true,
            maxLength = 10,
        ),
        transformation = PhoneMarkVisualTransformation("(###) ###-####"),
        keyboardOptions =
        KeyboardOptions(
            keyboardType = KeyboardType.Phone,
            imeAction = if (options.isLastInForm) ImeAction.Done else ImeAction.Next,
        ),
        keyboardActions =
        if (options.isLastInForm) {
            KeyboardActions(
                onNext = {
                    focusManager.moveFocus(FocusDirection.Down)
                },
            )
        } else {
            KeyboardActions()
        },
        value = value,
        singleLine = true,
    )
}

@Composable
fun FlowPhoneTextField(
    modifier: Modifier = Modifier,
    label: String,
    initialValue: String? = null,
    onPhoneChanged: (String) -> Unit,
    phoneFlow: Flow<String>,
    phoneErrorFlow: Flow<Int?>,
    isLastInForm: Boolean = false,
    showErrorWhileFocused: Boolean = false,
) {
    // Until the error flow emits, errorId is null, so validation is off and no message shows.
    val errorId by phoneErrorFlow.collectAsStateWithLifecycle(initialValue = null)
    // A non-null error id both turns validation on and supplies the message; the error still
    // appears only after the first blur unless showErrorWhileFocused is set.
    RentPhoneTextField(
        modifier = modifier,
        onValueChanged = onPhoneChanged,
        validate = errorId != null,
        options =
        RentTextFieldOptions(
            label = label,
            errorMessage = errorId?.let { stringResource(id = it) } ?: "",
            isLastInForm = isLastInForm,
            showErrorWhileFocused = showErrorWhileFocused,
        ),
        value = phoneFlow.collectAsStateWithLifecycle(initialValue = initialValue ?: "").value,
    )
}

@Composable
fun FlowPasswordTextField(
    modifier: Modifier = Modifier,
    label: String,
    initialValue: String? = null,
    onPasswordChanged: (String) -> Unit,
    passwordFlow: Flow<String>,
    passwordErrorFlow: Flow<Int?>? = null,
    isLastInForm: Boolean = false,
    showErrorWhileFocused: Boolean = false,
    showVisibilityToggle: Boolean = true,
) {
    // Saved across configuration changes, so the password stays revealed or hidden after a
    // rotation.
    var isVisible by rememberSaveable { mutableStateOf(false) }
    // The error flow is optional; without it errorId stays null and this field never validates.
    val errorId = passwordErrorFlow?.collectAsStateWithLifecycle(initialValue = null)?.value

    RentFormTextField(
        modifier = modifier,
        onValueChanged = onPasswordChanged,
        validate = errorId != null,
        options =
        RentTextFieldOptions(
            keyboardType = KeyboardType.Password,
            label = label,
            errorMessage = errorId?.let { stringResource(id = it) } ?: "",
            isLastInForm = isLastInForm,
            showErrorWhileFocused = showErrorWhileFocused,
        ),
        value = passwordFlow.collectAsStateWithLifecycle(initialValue = initialValue ?: "").value,
        transformation = if (isVisible) VisualTransformation.None else PasswordVisualTransformation(),
        trailingIcon = {
            if (showVisibilityToggle) {
                // Tapping the icon flips isVisible, which swaps the transformation above between
                // plain text and dots, and the icon drawable along with it.
                Icon(
                    painter = painterResource(if (isVisible) R.drawable.ic_visibility_off else R.drawable.ic_visibility),
                    contentDescription = null,
                    modifier = Modifier.noRippleClickable { isVisible = !isVisible },
                )
            }
        },
    )
}

@Composable
fun RentFormTextField(
    modifier: Modifier = Modifier,
    onValueChanged: (String) -> Unit,
    validate: Boolean = false,
    options: RentTextFieldOptions,
    value: String = "",
    singleLine: Boolean = true,
    minLines: Int? = null,
    maxLines: Int? = null,
    enabled: Boolean = true,
    transformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: @Composable (() -> Unit)? = null,
) {
    // Read here so the keyboard action lambda below can move focus to the next field.
    val focusManager = LocalFocusManager.current

    // Null minLines and maxLines fall back inside RentOutlinedTextField to 1 and 4 when the field
    // is multi-line; a single-line field ignores both.
    RentOutlinedTextField(
        onValueChanged = onValueChanged,
        modifier = modifier.fillMaxWidth(),
        value = value,
        validate = validate,
        options = options,
        keyboardOptions =
        KeyboardOptions(
            keyboardType = options.keyboardType,
            imeAction = if (options.isLastInForm) ImeAction.Done else ImeAction.Next,
        ),
        keyboardActions =
        if (options.isLastInForm) {
            KeyboardActions(
                onNext = {
                    focusManager.moveFocus(FocusDirection.Down)
                },
            )
        } else {
            KeyboardActions()
        },
        enabled = enabled,
        trailingIcon = trailingIcon,
        minLines = minLines,
        maxLines = maxLines,
        singleLine = singleLine,
        transformation = transformation,
    )
}

@Composable
fun FlowFormTextField(
    modifier: Modifier = Modifier,
    label: String,
    initialValue: String? = null,
    onValueChanged: (String) -> Unit,
    valueFlow: Flow<String>,
    errorFlow: Flow<Int?>,
    keyboardType: KeyboardType = KeyboardType.Text,
    maxLength: Int = Int.MAX_VALUE,
    showErrorWhileFocused: Boolean = false,
    isLastInForm: Boolean = false,
    singleLine: Boolean = true,
    minLines: Int? = null,
    maxLines: Int? = null,
    allowSpaces: Boolean = true,
    enabled: Boolean = true,
) {
    // Same error handling as the phone field: null disables validation, and a resource id becomes
    // the error message.
    val errorId by errorFlow.collectAsStateWithLifecycle(initialValue = null)

    // This wrapper always uses the default visual transformation and no trailing icon.
    RentFormTextField(
        modifier = modifier,
        options =
        RentTextFieldOptions(
            label = label,
            errorMessage = errorId?.let { stringResource(id = it) } ?: "",
            keyboardType = keyboardType,
            isLastInForm = isLastInForm,
            showErrorWhileFocused = showErrorWhileFocused,
            allowSpaces = allowSpaces,
            maxLength = maxLength,
        ),
        onValueChanged = onValueChanged,
        validate = errorId != null,
        value = valueFlow.collectAsStateWithLifecycle(initialValue = initialValue ?: "").value,
        singleLine = singleLine,
        minLines = minLines,
        maxLines = maxLines,
        enabled = enabled,
    )
}

@Suppress("detekt.LongMethod")
@Composable
fun RentExpandableText(
    text: String,
    color: Color,
    maxLines: Int,
    modifier: Modifier = Modifier,
    expandModifier: Modifier = Modifier,
    continueReadingRes: Int = R.string.continue_reading,
    readLessRes: Int = R.string.read_less,
    expandColor: Color,
    textStyle: TextStyle,
    expandTextStyle: TextStyle,
    showArrow: Boolean = true,
) {
    // Both flags are saved across configuration changes so the expanded state and toggle
    // visibility survive a rotation.
    val expanded = rememberSaveable { mutableStateOf(false) }
    // Latches true the first time the collapsed text overflows and is never reset here, so the
    // toggle keeps showing even if later layouts fit.
    val hasVisualOverflow = rememberSaveable { mutableStateOf(false) }

    // animateContentSize animates the height change when maxLines switches between the collapsed
    // limit and unlimited.
    Text(
        text = text,
        modifier = modifier.animateContentSize(),
        color = color,
        lineHeight = 24.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = if (expanded.value) Int.MAX_VALUE else maxLines,
        onTextLayout = { textLayoutResult: TextLayoutResult ->
            if (textLayoutResult.hasVisualOverflow) {
                // Only sets true; an expanded layout never overflows, so it never clears a value
                // set while collapsed.
                hasVisualOverflow.value = true
            }
        },
        style = textStyle,
    )
    // Expanded text no longer overflows, so checking expanded as well keeps the "read less" toggle
    // visible.
    if (hasVisualOverflow.value || expanded.value) {
        RentExpandText(
            expandModifier,
            continueReadingRes,
            readLessRes,
            expanded,
            expandColor,
            expandTextStyle,
            showArrow,
        )
    }
}

/**
 * Shared toggle row: flips the given state, picks the label from it, and turns the arrow.
 */
@Composable
fun RentExpandText(
    modifier: Modifier,
    continueReadingRes: Int,
    readLessRes: Int,
    expandedState: MutableState<Boolean>,
    color: Color,
    textStyle: TextStyle,
    showArrow: Boolean,
    onExpand: () -> Unit = {},
    onCollapse: () -> Unit = {},
) {
    // The state is flipped first, so the callback chosen reflects the new state: onExpand after
    // opening, onCollapse after closing.
    val direction: () -> Unit = {
        expandedState.value = !expandedState.value
        if (expandedState.value) onExpand() else onCollapse()
    }
    // Animates the chevron between 0 and 180 degrees, so it points up while expanded.
    val iconRotationFraction by animateFloatAsState(if (expandedState.value) 180f else 0f, label = "")
    Row(
        modifier = modifier.clickable(onClick = direction),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label resource follows the state, showing readLessRes while expanded and
        // continueReadingRes while collapsed.
        Text(
            text = stringResource(id = if (expandedState.value) readLessRes else continueReadingRes),
            color = color,
            style = textStyle,
        )
        // With showArrow false the row holds only the text, and the rotation animation still runs
        // without a visible effect.
        if (showArrow) {
            Icon(
                modifier =
                Modifier.size(14.dp)
                    .padding(start = 4.dp)
                    .rotate(degrees = iconRotationFraction),
                painter = painterResource(R.drawable.ic_chevron_down),
                contentDescription = stringResource(R.string.expandable_dropdown_arrow),
                tint = color,
            )
        }
    }
}

@Suppress("detekt.LongMethod", "detekt.NestedBlockDepth")
@Composable
fun RentFormDateField(
    modifier: Modifier = Modifier,
    onValueChanged: (LocalDate) -> Unit,
    options: RentDateFieldOptions,
) {
    // The picker works in epoch milliseconds, so the initial date is converted at the start of its
    // day.
    val initialDateInMillis =
        options.initialDate
            .atStartOfDay()
            .toEpochMilli()
    // Holds the last confirmed date shown in the row, apart from the picker's own selection. It
    // uses remember, so it resets to the initial date after a configuration change.
    var pickerDate by remember { mutableStateOf(initialDateInMillis.asLocalDateTime()) }

    // Seeded once with the initial date; later changes to options.initialDate do not move the
    // selection.
    val datePickerState =
        rememberDatePickerState(
            initialSelectedDateMillis = initialDateInMillis,
            selectableDates = options.selectableDates,
        )
    var showPicker by rememberSaveable { mutableStateOf(false) }

    // Restores the picker selection to the last confirmed date, so reopening after a cancel or
    // outside dismiss does not show the abandoned choice.
    val onCancel: () -> Unit = {
        datePickerState.selectedDateMillis = pickerDate.toEpochMilli()
        showPicker = false
    }
    // Falls back to the initial date when the picker has no selection, then closes the dialog and
    // reports the date without its time.
    val onConfirm = {
        pickerDate =
            (datePickerState.selectedDateMillis ?: initialDateInMillis)
                .asLocalDateTime()
        showPicker = false
        onValueChanged(pickerDate.toLocalDate())
    }

    // The whole row is the click target; tapping anywhere opens the picker.
    Row(
        modifier =
        modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = MaterialTheme.colorScheme.outline,
                shape = RoundedCornerShape(4.dp),
            )
            .background(MaterialTheme.colorScheme.surface)
            .height(50.dp)
            .clickable { showPicker = true },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp, alignment = Alignment.Start),
    ) {
        Icon(
            modifier = Modifier.padding(start = 16.dp).size(16.dp),
            painter = painterResource(R.drawable.ic_calendar),
            contentDescription = stringResource(R.string.na),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // Shows the resource label followed by the confirmed date in options.dateFormat, for
        // example a label, a space, and "Mar 5, 2024" with "MMM d, yyyy".
        Text(
            modifier =
            Modifier
                .padding(end = 16.dp)
                .semantics { testTag = "Date Picker" },
            text =
            "%1s %2s".format(
                stringResource(id = options.leadingLabel),
                pickerDate.format(options.dateFormat),
            ),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.rentBody2,
        )
    }
    // Placed after the row in the same composable, so the dialog shares its state and callbacks.
    RentDatePicker(showPicker, datePickerState, onConfirm, onCancel)
}

@Composable
private fun RentDatePicker(
    showPicker: Boolean,
    datePickerState: DatePickerState,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    // The dialog stays in composition only while showPicker is true; confirm and cancel both clear
    // it.
    if (showPicker) {
        // Dismissing by tapping outside or pressing back runs onCancel, the same as the cancel
        // button.
        DatePickerDialog(
            onDismissRequest = onCancel,
            confirmButton = {
                Text(
                    text = stringResource(id = R.string.ok_camel),
                    modifier =
                    Modifier
                        .padding(end = 16.dp, bottom = 12.dp)
                        .noRippleClickable(onConfirm),
                    color = MaterialTheme.colorScheme.secondary,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.rentSubheader2,
                )
            },
            dismissButton = {
                Text(
                    text = stringResource(R.string.cancel),
                    modifier =
                    Modifier
                        .padding(end = 8.dp, bottom = 12.dp).noRippleClickable(onCancel),
                    color = MaterialTheme.colorScheme.secondary,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.rentSubheader2,
                )
            },
            shape = RoundedCornerShape(4.dp),
            colors = dateFieldColors(),
        ) {
            // showModeToggle is false, so only the calendar mode is offered, without the
            // text-entry mode.
            DatePicker(state = datePickerState, showModeToggle = false, colors = dateFieldColors())
        }
    }
}

/**
 * One color set shared by the dialog container and the picker inside it.
 */
@Composable
private fun dateFieldColors() =
    DatePickerDefaults.colors(
        containerColor = MaterialTheme.colorScheme.surface,
        titleContentColor = MaterialTheme.colorScheme.onSurface,
        headlineContentColor = MaterialTheme.colorScheme.onSurface,
        weekdayContentColor = MaterialTheme.colorScheme.onSurfaceVariant,
        subheadContentColor = Color.Red,
        yearContentColor = MaterialTheme.colorScheme.onSurface,
        currentYearContentColor = MaterialTheme.colorScheme.secondary,
        selectedYearContentColor = MaterialTheme.colorScheme.surfaceContainerHigh,
        selectedYearContainerColor = MaterialTheme.colorScheme.secondary,
        dayContentColor = MaterialTheme.colorScheme.onSurface,
        disabledDayContentColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
        selectedDayContentColor = MaterialTheme.colorScheme.surfaceContainerHigh,
        disabledSelectedDayContentColor = MaterialTheme.colorScheme.surfaceContainerHigh.copy(alpha = 0.38f),
        selectedDayContainerColor = MaterialTheme.colorScheme.secondary,
        disabledSelectedDayContainerColor = MaterialTheme.colorScheme.surfaceContainerHigh.copy(alpha = 0.38f),
        todayContentColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
        todayDateBorderColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
    )

/**
 * Preview of the date field seeded with today's date and all dates selectable.
 */
@Preview(showBackground = true)
@Composable
private fun RentFormDateFieldPreview() = AppTheme { RentFormDateField(onValueChanged = {}, options = RentDateFieldOptions(R.string.move_in_on, LocalDate.now(), "MMM d, yyyy", DatePickerDefaults.AllDates)) }

/**
 * Stacks light and dark theme versions of the outlined field for side-by-side checking.
 */
@Preview(showBackground = true)
@Composable
private fun RentOutlinedTextFieldPreview() =
    Column(
        modifier = Modifier.padding(26.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        RentOutlinedTextFieldForPreview(false)
        Spacer(Modifier.height(20.dp))
        RentOutlinedTextFieldForPreview(true)
    }

@Composable
private fun RentOutlinedTextFieldForPreview(isDarkTheme: Boolean) =
    PreviewAppTheme(isDarkTheme) {
        // Prefilled text makes the label render in its floated subheader style in the preview.
        RentOutlinedTextField(
            value = "Albemarle",
            onValueChanged = { },
            options = RentTextFieldOptions("State *"),
        )
    }
