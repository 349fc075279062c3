/*
 * A second no-op suspending click handler, a separate lambda instance from the first.
 */
package com.elvotec.base.foundation.composable.widgets

internal val asyncClickPreviewHandlerAlt: suspend () -> Unit = {
}
