/*
 * Holds two composable lambdas for the schedule-tour contact screen. One draws the big primary
 * button label from the schedule_tour_text string. The other builds a
 * ScheduleTourContactInfoScreen from fixed values. Each run of the second lambda creates new
 * MutableStateFlow instances, so it always starts with the boolean flow at false, an empty
 * ScheduleTourContactInfoForm and the Idle form state.
 */
package com.elvotec.leads.scheduletour.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonTextBig
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.UserCard
import com.elvotec.leads.base.ui.LeadsNavBarActions
import com.elvotec.leads.scheduletour.presentation.ScheduleTourContactFormState
import com.elvotec.leads.scheduletour.presentation.ScheduleTourContactInfoForm
import com.elvotec.leads.scheduletour.presentation.ScheduleTourFormActions
import kotlinx.coroutines.flow.MutableStateFlow
import java.time.LocalDateTime

internal object `ComposableSingletons$ScheduleTourContactInfoScreenKt` {

  /**
   * The RowScope receiver means this lambda can only run inside a row scope, such as a button's
   * content slot.
   */
  internal val lambda_1: @Composable RowScope.() -> Unit = {
    RentPrimaryButtonTextBig(
      text = stringResource(R.string.schedule_tour_text),
    )
  }

  // Preview content: contact form in its idle state
  internal val lambda_2: @Composable () -> Unit = {
    val listing = Listing(id = "listing_id", name = "Listing name")
    val time = LocalDateTime.now()
    val booleanFlow = MutableStateFlow(false)
    val userCard = UserCard()
    val actions = ScheduleTourFormActions()
    val contactInfoForm = MutableStateFlow(ScheduleTourContactInfoForm())
    val formState = MutableStateFlow(ScheduleTourContactFormState.Idle)
    val navBarActions = LeadsNavBarActions()
    ScheduleTourContactInfoScreen(
      listing,
      null,
      time,
      userCard,
      actions,
      booleanFlow,
      contactInfoForm,
      formState,
      navBarActions
    )
  }

}
