package com.elvotec.pdp.presentation.features

import com.elvotec.domain.model.PetPolicy

/**
 * The pet policies of a listing, in the order of their kind (dogs, cats, birds...).
 */
data class PetsSectionData(val petPolicies: List<PetPolicy>) {
    /**
     * A policy with no id sorts last. The sort is stable, so equal positions keep the given order.
     */
    val sortedPetPolicies: List<PetPolicy> =
        petPolicies.sortedBy { it.id?.position ?: Int.MAX_VALUE }

    /**
     * Counts every policy, even one whose label and comment are both blank.
     */
    val showPetsSection: Boolean
        get() = petPolicies.isNotEmpty()

    /**
     * The label block is shown when the policy has a label or a comment to tell.
     */
    fun showContentLabel(policy: PetPolicy): Boolean =
        !policy.label.isNullOrBlank() || !policy.comment.isNullOrBlank()
}
