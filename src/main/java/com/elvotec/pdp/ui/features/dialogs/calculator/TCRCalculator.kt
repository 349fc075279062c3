package com.elvotec.pdp.ui.features.dialogs.calculator

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.elvotec.pdp.presentation.features.TCRCalculatorState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Each Calculator preview pins one TCRCalculatorState in a fixed flow. The state map is
 * remembered, so recomposition keeps the same empty map instead of creating a new one.
 */
@Preview
@Composable
private fun CalculatorLoadedPreview() {
    Calculator(
        MutableStateFlow(TCRCalculatorState.Loaded),
        remember { mutableStateMapOf() },
        emptyList(),
        {},
        { _, _ -> },
        { _, _, _ -> }
    )
}

@Preview
@Composable
private fun CalculatorLoadingPreview() {
    Calculator(
        MutableStateFlow(TCRCalculatorState.Loading),
        remember { mutableStateMapOf() },
        emptyList(),
        {},
        { _, _ -> },
        { _, _, _ -> }
    )
}

@Preview
@Composable
private fun TermsPreview() {
    Terms(
        "Cable TV and internet services fee",
        "A fee charged by the property for cable TV and internet services. This fee is typically charged monthly and may vary based on the level of service provided.",
        {},
        {}
    )
}

/**
 * The wrapped Exception is created without a message.
 */
@Preview
@Composable
private fun CalculatorErrorPreview() {
    Calculator(
        MutableStateFlow(TCRCalculatorState.Error(Exception())),
        remember { mutableStateMapOf() },
        emptyList(),
        {},
        { _, _ -> },
        { _, _, _ -> }
    )
}
