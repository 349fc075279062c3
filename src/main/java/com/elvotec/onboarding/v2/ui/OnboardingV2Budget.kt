/*
 * Renders the budget step of onboarding: a question, a dropdown of maximum amounts and a grid of
 * quick-select buttons. The current amount is read from a StateFlow and passed down to both the
 * dropdown and the buttons. Neither changes state itself; each reports a pick back through its own
 * callback, so the caller owns the selection. Every amount label goes through getText, which maps
 * zero to the no-maximum text and gives quick buttons the "under" wording.
 */
package com.elvotec.onboarding.v2.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentDropdown
import com.elvotec.base.foundation.composable.widgets.RentSelectableButton
import com.elvotec.base.foundation.extensions.toCurrency
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentBody3
import com.elvotec.base.foundation.theme.rentSubheader2
import com.elvotec.domain.model.Budget

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
fun OnboardingV2BudgetScreen(
    actions: OnboardingV2Actions,
    quickSelectValues: List<Int>,
    selectedFlow: StateFlow<Int>,
    onSelectValue: (Int) -> Unit,
    onQuickSelectValue: (Int) -> Unit
) {
    // Remembered so the same host survives recomposition; the scaffold receives it.
    val snackbarHostState = remember { SnackbarHostState() }
    // Collects only while the lifecycle is at least STARTED, and each new value recomposes the
    // dropdown and buttons together.
    val selected by selectedFlow.collectAsStateWithLifecycle()
    OnboardingV2Scaffold(snackbarHostState, actions, 2) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(32.dp))

            OnboardingV2Question(stringResource(R.string.whats_your_budget))
            // The dropdown lists Budget.default.maxValues, not quickSelectValues, so the two sets
            // of amounts can differ. An amount chosen in one may match nothing in the other: the
            // preview's 1250 is not in DefaultQuickSelectValues, so no quick button is
            // highlighted.
            BudgetDropdown(Budget.default.maxValues, selected, onSelectValue)

            Text(
                modifier = Modifier.padding(top = 24.dp),
                text = stringResource(R.string.quick_select_budget),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.rentSubheader2
            )

            Text(
                text = stringResource(R.string.quick_select_budget_disclaimer),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                lineHeight = 20.sp,
                style = MaterialTheme.typography.rentBody3
            )

            // Quick picks go to onQuickSelectValue rather than onSelectValue, which lets the
            // caller tell the two sources apart.
            QuickBudgetSelector(selected, quickSelectValues, onQuickSelectValue)
        }
    }
}

@Composable
private fun BudgetDropdown(
    maxValues: List<Int>,
    selected: Int,
    onSelectValue: (Int) -> Unit
) {
    RentDropdown(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 40.dp),
        selectedValue = getText(selected),
        label = "",
        itemContent = { collapse ->
            maxValues.forEach { maxValue ->
                val text = getText(maxValue)
                // This is an exact integer match, so at most one row shows as selected.
                val isSelected = selected == maxValue
                val backgroundColor =
                    if (isSelected) MaterialTheme.colorScheme.surfaceContainerHigh else MaterialTheme.colorScheme.surface

                // Keyed on every captured value, so the click lambda is rebuilt whenever the
                // selection, the amount, the callback or collapse changes, and it never calls an
                // outdated one.
                val onClick = remember(isSelected, maxValue, onSelectValue, collapse) {
                    {
                        // Tapping the row that is already selected only closes the menu, so the
                        // caller is not notified of a selection that changes nothing.
                        if (!isSelected) onSelectValue(maxValue)
                        collapse()
                    }
                }

                // Only the selected row gets the raised background and the check icon.
                DropdownMenuItem(
                    text = { BudgetDropdownText(text) },
                    onClick = onClick,
                    modifier = Modifier.background(backgroundColor),
                    trailingIcon = if (isSelected) ({ BudgetDropdownCheck(text) }) else null
                )
            }
        }
    )
}

@Composable
private fun QuickBudgetSelector(
    selected: Int,
    list: List<Int>,
    onSelectValue: (Int) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Two buttons per row; an odd last value gets a filler on the right
        for (i in list.indices step 2) {
            // Six values give i = 0, 2, 4, which makes three full rows. Five values stop at i = 4,
            // where 4 + 1 < 5 is false, so the last row takes the else branch.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                QuickBudgetButton(selected, list[i], onSelectValue)
                if (i + 1 < list.size) {
                    QuickBudgetButton(selected, list[i + 1], onSelectValue)
                } else {
                    // The spacer takes the same weight as a button, so a lone last button keeps
                    // half the row instead of stretching across it.
                    Spacer(modifier = Modifier.fillMaxWidth().weight(1f))
                }
            }
        }
    }
}

@Composable
private fun RowScope.QuickBudgetButton(selected: Int, value: Int, onSelectValue: (Int) -> Unit) {
    RentSelectableButton(
        modifier = Modifier.weight(1f),
        isSelected = selected == value,
        text = getText(value, true),
        onClick = remember(value, onSelectValue) { { onSelectValue(value) } }
    )
}

@Composable
private fun BudgetDropdownText(text: String) {
    Text(text = text, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.rentBody2)
}

@Composable
private fun BudgetDropdownCheck(text: String) {
    Icon(
        painter = painterResource(R.drawable.ic_checked),
        contentDescription = text,
        tint = MaterialTheme.colorScheme.onSurface
    )
}

/** The budget step's quick select amounts. */
internal val DefaultQuickSelectValues: List<Int> = listOf(1000, 1200, 1500, 2000, 2500, 3000)

/**
 * This must be composable because stringResource reads resources from the composition.
 */
@Composable
private fun getText(value: Int, isUnder: Boolean = false): String =
    // 0 stands for "no maximum"
    if (value == 0) {
        stringResource(R.string.no_max)
    } else {
        val valueText = value.toCurrency()
        if (isUnder) {
            // The formatted amount is passed as both format arguments, so every placeholder in the
            // under string gets the same text, for example the currency form of 1500.
            stringResource(R.string.under, valueText, valueText)
        } else {
            valueText
        }
    }

@Preview
@Composable
private fun OnboardingV2Step2ScreenPreview() {
    // AppTheme supplies the MaterialTheme colors and typography the screen reads. A fixed
    // MutableStateFlow stands in for the caller's selection state.
    AppTheme {
        OnboardingV2BudgetScreen(
            actions = OnboardingV2Actions(
                onBack = {},
                onNext = {},
                onSkip = {}
            ),
            quickSelectValues = DefaultQuickSelectValues,
            selectedFlow = MutableStateFlow(1250),
            onSelectValue = { },
            onQuickSelectValue = { }
        )
    }
}
