package com.elvotec.leads.base.composable

import androidx.compose.runtime.Composable

/**
 * Shared composable samples reused across leads screens.
 */
object LeadsCommonsSingletons {

    // Sample disclaimer with placeholder texts and a no-op read-more action
    val disclaimerSample = @Composable {
        Disclaimer(
            titleText = "something",
            bodyText = "something",
            onClickReadMore = {}
        )
    }

}
