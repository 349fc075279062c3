package com.elvotec.base.foundation.viewmodel.interfaces

import com.elvotec.domain.model.Beds
import com.elvotec.domain.model.LeadLeaseTerms
import com.elvotec.domain.model.LeadOccupants
import com.elvotec.domain.model.LeadPets
import com.elvotec.domain.model.LeadQuestions
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Mixin for lead forms that also ask the listing's lead questions (bedrooms, occupants, lease
 * length, pets); the answers go into the lead form that is sent.
 */
interface LeadsEnhancedFormViewModel {
    val leadQuestions: List<LeadQuestions>
    val questionBeds: MutableStateFlow<List<Beds>>
    val questionOccupants: MutableStateFlow<LeadOccupants?>
    val questionTerms: MutableStateFlow<LeadLeaseTerms?>
    val questionPets: MutableStateFlow<LeadPets?>

    /** Bedrooms take several answers: a tap adds the count, or removes it when already chosen. */
    fun onSelectQuestionBeds(beds: Beds) {
        // The list keeps tap order, not enum order, and never holds a duplicate. For example,
        // [ONE, TWO] tapped on TWO gives [ONE], and tapping STUDIO then gives [ONE, STUDIO].
        questionBeds.value = questionBeds.value.let { if (beds in it) it - beds else it + beds }
    }

    /**
     * These questions take one answer each; a new tap replaces the answer, and null clears it.
     */
    fun onSelectQuestionOccupants(occupants: LeadOccupants?) {
        questionOccupants.value = occupants
    }

    fun onSelectQuestionTerms(terms: LeadLeaseTerms?) {
        questionTerms.value = terms
    }

    fun onSelectQuestionPets(pets: LeadPets?) {
        questionPets.value = pets
    }
}
