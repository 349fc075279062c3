/*
 * Builds drop-down menus. DropdownMenuContent animates a menu surface from an open/closed
 * transition state that the caller owns and drives. RentDropdown instead keeps its own open flag
 * and wraps Material's exposed drop-down box around a read-only text field. The items it draws get
 * a collapse function, so a choice can close the menu, while taps outside close it through
 * onDismissRequest.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

/**
 * The body of a drop-down menu that grows from [transformOrigin] and fades in while
 * [expandedStates] goes to expanded, and back out when it collapses.
 */
@Composable
fun DropdownMenuContent(
    expandedStates: MutableTransitionState<Boolean>,
    transformOrigin: MutableState<TransformOrigin>,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The caller opens or closes the menu by changing the targetState of expandedStates. Both
    // values below read from this one transition, so they start together.
    val transition = rememberTransition(expandedStates, label = "DropDownMenu")
    // The scale goes from 0.8 to 1 over 120 ms, and back to 0.8 rather than 0 on collapse.
    val scale by transition.animateFloat(transitionSpec = { tween(120) }, label = "scale") { if (it) 1f else 0.8f }
    // The alpha runs for 90 ms, which is shorter than the scale. On opening, the menu is fully
    // opaque at 90 ms while it is still growing toward full size.
    val alpha by transition.animateFloat(transitionSpec = { tween(90) }, label = "alpha") { if (it) 1f else 0f }
    // The caller's modifier goes to the inner column, not to this surface, so padding or size
    // passed in applies inside the shadowed surface.
    Surface(
        modifier = Modifier.graphicsLayer {
            // The animated values are read inside the graphicsLayer block, so each frame updates
            // the layer in step with the transition.
            scaleX = scale
            scaleY = scale
            this.alpha = alpha
            // The origin is read from the shared MutableState, so the caller can move the point
            // the menu grows from. For example, TransformOrigin(0f, 0f) makes it grow from the
            // top-left corner.
            this.transformOrigin = transformOrigin.value
        },
        shadowElevation = 8.dp,
    ) {
        // The column scrolls, so items taller than the space given can still be reached.
        Column(modifier = modifier.verticalScroll(rememberScrollState()), content = content)
    }
}

/**
 * A read-only field showing [selectedValue] that opens a menu of choices; [itemContent] draws the
 * items and gets a function that closes the menu.
 */
@Composable
fun RentDropdown(
    selectedValue: String,
    label: String,
    modifier: Modifier = Modifier,
    itemContent: @Composable ColumnScope.(collapse: () -> Unit) -> Unit,
) {
    // The menu starts closed, and this flag is kept across recompositions.
    var expanded by remember { mutableStateOf(false) }
    // A tap on the anchor makes the box call onExpandedChange with the new value, which is written
    // straight to the flag.
    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = { expanded = it }, modifier = modifier) {
        // Typing is ignored and the field is read-only, so only the caller's selectedValue changes
        // the text. An empty label passes null, so no label slot is drawn.
        OutlinedTextField(
            value = selectedValue,
            onValueChange = {},
            readOnly = true,
            label = if (label.isNotEmpty()) ({ Text(label) }) else null,
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            modifier = Modifier.fillMaxWidth().menuAnchor(MenuAnchorType.PrimaryNotEditable),
        )
        // exposedDropdownSize keeps the menu as wide as the anchor field.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.exposedDropdownSize(),
        ) {
            // The lambda given to itemContent clears the flag. An item calls it after its choice
            // to close the menu.
            itemContent { expanded = false }
        }
    }
}
