/*
 * Sends back presses to onBackClick; passing true to OnBackPressedCallback enables it from
 * construction.
 */
package com.elvotec.pdp.ui

import androidx.activity.OnBackPressedCallback

class PDPActivityOnCreate1(
    private val onBackClick: () -> Unit
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        onBackClick()
    }
}
