/*
 * Holds one pet policy entry, keyed by an optional id; every field may be null.
 */
package com.elvotec.domain.model

data class PetPolicy(
    val id: PetPolicyIds?,
    val comment: String?,
    val deposit: Int?,
    val initialFee: String?,
    val label: String?,
    val maximumPets: Int?,
    val additionalRent: Double?,
    val weightRestriction: Int?,
    val hasPetCare: Boolean?
)
