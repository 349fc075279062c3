/*
 * Draws one TourTypeCard for VIDEO_CALL, passing false to the selector and the card, with an empty
 * callback.
 */
package com.elvotec.leads.scheduletour.ui

import androidx.compose.runtime.Composable
import com.elvotec.leads.scheduletour.presentation.ScheduleTourType
import com.elvotec.leads.scheduletour.presentation.ScheduleTourTypeSelector

internal object `ComposableSingletons$ScheduleTourTypeScreenKt` {

  internal val lambda_1: @Composable () -> Unit = {
    TourTypeCard(
      ScheduleTourTypeSelector(ScheduleTourType.VIDEO_CALL, false),
      false,
      { },
    )
  }

}
