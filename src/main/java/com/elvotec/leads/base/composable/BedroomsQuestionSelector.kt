/*
 * Adapts the selected bedrooms question into a one-argument callback that passes it on to the
 * shared question actions.
 */
package com.elvotec.leads.base.composable

import com.elvotec.domain.model.Beds
import com.elvotec.domain.model.LeadQuestion
import com.elvotec.leads.requesttour.ui.QuestionsActions

internal class BedroomsQuestionSelector(private val questionsActions: QuestionsActions) :
    Function1<LeadQuestion, Unit> {
    override fun invoke(it: LeadQuestion) {
        // This hard cast throws ClassCastException for any non-null question that is not Beds.
        questionsActions.onSelectBedrooms(it as Beds?)
    }
}
