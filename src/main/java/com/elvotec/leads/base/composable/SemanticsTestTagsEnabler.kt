/*
 * Used as a semantics block, it exposes Compose test tags as resource IDs so UI Automator tests
 * can find nodes.
 */
package com.elvotec.leads.base.composable

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

internal object SemanticsTestTagsEnabler : Function1<SemanticsPropertyReceiver, Unit> {
    /**
     * The opt-in is needed because testTagsAsResourceId is experimental.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTagsAsResourceId = true
    }
}
