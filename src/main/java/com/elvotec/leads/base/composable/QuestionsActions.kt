package com.elvotec.leads.base.composable

import com.elvotec.domain.model.Beds
import com.elvotec.domain.model.LeadLeaseTerms
import com.elvotec.domain.model.LeadOccupants
import com.elvotec.domain.model.LeadPets

/**
 * Callbacks for each lead question answer; a single-choice answer is null when its selection is
 * cleared.
 */
data class QuestionsActions(
    val onSelectBedrooms: (Beds) -> Unit,
    val onSelectOccupants: (LeadOccupants?) -> Unit,
    val onSelectTerms: (LeadLeaseTerms?) -> Unit,
    val onSelectPets: (LeadPets?) -> Unit,
    val onFailure: () -> Unit = {}
)
