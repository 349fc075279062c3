/*
 * Adapts a selected question into a callback that passes it to the pets handler of the shared
 * question actions.
 */
package com.elvotec.leads.base.composable

import com.elvotec.domain.model.LeadPets
import com.elvotec.domain.model.LeadQuestion
import com.elvotec.leads.requesttour.ui.QuestionsActions

internal class PetsQuestionSelector(private val questionsActions: QuestionsActions) :
    Function1<LeadQuestion?, Unit> {
    override fun invoke(selected: LeadQuestion?) {
        // Because this is a safe cast, null or any other question type sends null instead of
        // throwing.
        val question = selected as? LeadPets
        questionsActions.onSelectPets(question)
    }
}
