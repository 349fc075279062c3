/*
 * Collects a text field's settings: its label, error text, keyboard type, input restrictions,
 * length cap, placeholder, error padding and prefilled override text.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * maxLength defaults to Int.MAX_VALUE. The default for overrideInnerTextToDisplayOverride is
 * computed from the earlier preFilledOverrideText parameter, so it is true exactly when that text
 * is non-null.
 */
data class RentTextFieldOptions(
    val label: String,
    val errorMessage:String?=null,
    val keyboardType: KeyboardType=KeyboardType.Text,
    val isLastInForm:Boolean =false,
    val showErrorWhileFocused:Boolean = false,
    val allowSpaces:Boolean=false,
    val onlyNumbers:Boolean =false,
    val maxLength:Int=Int.MAX_VALUE,
    val placeholder:String?=null,
    val errorLeadingPadding:Dp = 20.dp,
    val preFilledOverrideText: String? = null,
    val overrideInnerTextToDisplayOverride: Boolean = preFilledOverrideText != null,
)
