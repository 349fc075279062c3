/*
 * Groups the nav-bar callbacks; all default to no-ops except onCancel, which callers must supply.
 */
package com.elvotec.pdp.ui.features.reviews.writeareview

data class WriteAReviewNavBarActions(
    val onBack: () -> Unit = {},
    val onNext: () -> Unit = {},
    val onSuccess: () -> Unit = {},
    val onCancel: () -> Unit,
)
