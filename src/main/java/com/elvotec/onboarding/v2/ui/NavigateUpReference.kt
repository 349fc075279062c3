/*
 * Wraps a NavHostController as a no-argument function whose call navigates up.
 */
package com.elvotec.onboarding.v2.ui

import androidx.navigation.NavHostController

internal class NavigateUpReference(
    private val receiver: NavHostController
) : () -> Unit {
    override fun invoke() {
        receiver.navigateUp()
    }
}
