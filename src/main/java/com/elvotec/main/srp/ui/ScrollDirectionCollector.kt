/*
 * Turns a stream of (first visible item index, scroll offset) pairs into a produced Boolean that
 * is true while the list moves backward. The previous position lives in shared IntRefs, and a
 * repeated identical pair leaves both the state and the refs unchanged.
 */
package com.elvotec.main.srp.ui

import androidx.compose.runtime.ProduceStateScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollDirectionCollector(
    private val lastIndex: Ref.IntRef,
    private val lastScroll: Ref.IntRef,
    private val scope: ProduceStateScope<Boolean>
) : FlowCollector<Pair<Int, Int>> {

    override suspend fun emit(value: Pair<Int, Int>) {
        val (index, scroll) = value
        if (index != lastIndex.element || scroll != lastScroll.element) {
            // Scrolling up when the first visible item or its offset moved back
            val backward =
                index < lastIndex.element || (index == lastIndex.element && scroll < lastScroll.element)
            scope.value = backward
            lastIndex.element = index
            lastScroll.element = scroll
        }
    }
}
