/*
 * Reports whether any social sign-in is on; only the Google flag counts.
 */
package com.elvotec.main.account.ui

data class SocialAccountOptions(
    val isGoogleSignInEnabled: Boolean
) {
    fun hasSocialSignInEnabled() = isGoogleSignInEnabled
}
