/*
 * Holds three composable lambdas for the scheduled-tour view of the contact screen. The first
 * takes a ScaffoldState and draws nothing. The second draws an add-to-calendar button body. The
 * third builds ScheduleTourContactInfoScreen with a filled-in contact form and the Scheduled form
 * state. The third uses the same argument order as the Idle contact-screen lambda, so the two
 * differ only in the form contents and the state value.
 */
package com.elvotec.leads.scheduletour.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonIcon
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonPosition
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonTextBig
import com.elvotec.base.foundation.theme.SystemColor
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.UserCard
import com.elvotec.leads.base.ui.LeadsNavBarActions
import com.elvotec.leads.scheduletour.presentation.ScheduleTourContactFormState
import com.elvotec.leads.scheduletour.presentation.ScheduleTourContactInfoForm
import com.elvotec.leads.scheduletour.presentation.ScheduleTourFormActions
import kotlinx.coroutines.flow.MutableStateFlow
import java.time.LocalDateTime

internal object `ComposableSingletons$ScheduleTourSuccessScreenKt` {

  /**
   * Ignores the ScaffoldState it receives, so any slot given this lambda renders nothing.
   */
  internal val lambda_1: @Composable (ScaffoldState) -> Unit = {
  }

  /**
   * The calendar icon is drawn before the add_to_calendar label in the row. The icon is tinted
   * SystemColor.primary and given position LEFT.
   */
  internal val lambda_2: @Composable RowScope.() -> Unit = {
    RentPrimaryButtonIcon(
      iconRes = R.drawable.ic_calendar,
      color = SystemColor.primary,
      position = RentPrimaryButtonPosition.LEFT,
    )
    RentPrimaryButtonTextBig(
      text = stringResource(R.string.add_to_calendar),
    )
  }

  // Preview content: contact form after the tour has been scheduled
  internal val lambda_3: @Composable () -> Unit = {
    val listing = Listing(id = "listing_id", name = "Listing name")
    val time = LocalDateTime.now()
    val userCard = UserCard()
    val booleanFlow = MutableStateFlow(false)
    val actions = ScheduleTourFormActions()
    val contactForm = MutableStateFlow(
      ScheduleTourContactInfoForm(firstName = "a", lastName = "a", email = "test@test.com")
    )
    val formState = MutableStateFlow(ScheduleTourContactFormState.Scheduled)
    val navBarActions = LeadsNavBarActions()
    ScheduleTourContactInfoScreen(
      listing,
      null,
      time,
      userCard,
      actions,
      booleanFlow,
      contactForm,
      formState,
      navBarActions
    )
  }

}
