/*
 * Bundles the callbacks a profile-edit screen calls, one per field update plus cancel, save, saved
 * and error reset.
 */
package com.elvotec.main.account.presentation

import java.time.LocalDate

/**
 * Only onSave is suspend, so it must be called from a coroutine.
 */
data class UpdateProfileActions(
    val onCancel: () -> Unit,
    val onSave: suspend () -> Unit,
    val onUpdateFirstName: (String) -> Unit,
    val onUpdateLastName: (String) -> Unit,
    val onUpdateEmail: (String) -> Unit,
    val onUpdatePhone: (String) -> Unit,
    val onUpdateMoveInDate: (LocalDate) -> Unit,
    val onSaved: () -> Unit,
    val resetErrorState: () -> Unit
)
