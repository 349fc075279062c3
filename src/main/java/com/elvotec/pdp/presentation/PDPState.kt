/*
 * The three states of the details page: loading, failed, or loaded with its computed details.
 */
package com.elvotec.pdp.presentation

sealed class PDPState {
    data object Loading: PDPState()
    data object Error: PDPState()
    data class Loaded(val pdpDetails: PDPDetails): PDPState()
}
