/*
 * A suspending click handler that returns immediately without doing anything.
 */
package com.elvotec.base.foundation.composable.widgets

internal val asyncClickPreviewHandler: suspend () -> Unit = {
}
