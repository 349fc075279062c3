/*
 * Bundles a bed count with a text string into one immutable value.
 */
package com.elvotec.pdp.ui.features

data class TCRTab(val beds: Int, val text: String)
