/*
 * Function object that calls navigateUp on the held navigation controller.
 */
package com.elvotec.onboarding.v2.ui

import androidx.navigation.NavHostController

class NavigateUpAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() { navController.navigateUp() }
}
