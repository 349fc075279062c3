/*
 * Adapts a selected question into a callback that passes it to the occupants handler of the shared
 * question actions.
 */
package com.elvotec.leads.base.composable

import com.elvotec.domain.model.LeadOccupants
import com.elvotec.domain.model.LeadQuestion
import com.elvotec.leads.requesttour.ui.QuestionsActions

internal class OccupantsQuestionSelector(private val questionsActions: QuestionsActions) :
    Function1<LeadQuestion?, Unit> {
    override fun invoke(selected: LeadQuestion?) {
        // Because this is a safe cast, null or any other question type sends null instead of
        // throwing.
        val question = selected as? LeadOccupants
        questionsActions.onSelectOccupants(question)
    }
}
