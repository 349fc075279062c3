package com.elvotec.base.foundation.composable.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.RippleConfiguration
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/** An interaction source that drops every interaction, so nothing shows a press or focus. */
class NoRippleInteractionSource : MutableInteractionSource {
    /**
     * The flow is empty and emitted interactions are discarded, so no collector ever sees a press,
     * hover or focus.
     */
    override val interactions: Flow<Interaction> = emptyFlow()

    override suspend fun emit(interaction: Interaction) = Unit

    /**
     * Reports success, so senders treat the interaction as delivered even though it is dropped.
     */
    override fun tryEmit(interaction: Interaction): Boolean = true
}

/** Material's ripple configuration for content that shows no ripple. */
val noRippleTheme: RippleConfiguration? = null

/** Clickable without a press indication. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier =
    clickable(interactionSource = null, indication = null, onClick = onClick)

/** Selectable without a press indication. */
fun Modifier.noRippleSelectable(isSelected: Boolean, role: Role? = null, onClick: () -> Unit): Modifier =
    selectable(selected = isSelected, interactionSource = null, indication = null, role = role, onClick = onClick)

/** Toggleable without a press indication. */
fun Modifier.noRippleToggleable(value: Boolean, role: Role? = null, onValueChange: (Boolean) -> Unit): Modifier =
    toggleable(value = value, interactionSource = null, indication = null, role = role, onValueChange = onValueChange)
