/*
 * Groups one selection callback per lead question, each receiving the chosen domain value; unlike
 * LeadsActions, none has a default, so callers must supply all four.
 */
package com.elvotec.leads.requesttour.ui

import com.elvotec.domain.model.Beds
import com.elvotec.domain.model.LeadLeaseTerms
import com.elvotec.domain.model.LeadOccupants
import com.elvotec.domain.model.LeadPets

data class QuestionsActions(
    val onSelectBedrooms: (Beds) -> Unit,
    val onSelectOccupants: (LeadOccupants) -> Unit,
    val onSelectTerms: (LeadLeaseTerms) -> Unit,
    val onSelectPets: (LeadPets) -> Unit
)
