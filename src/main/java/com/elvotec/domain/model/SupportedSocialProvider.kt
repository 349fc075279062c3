/*
 * Sealed providers each carry a name, and Google's is "google".
 */
package com.elvotec.domain.model

sealed class SupportedSocialProvider(val name: String) {
    data object Google : SupportedSocialProvider("google")
}
