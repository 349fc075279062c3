/*
 * Binds the view model's suspending contactProperty as a suspend (TrackingClickType,
 * TrackingBreadcrumb) -> Unit, so the UI can start a contact request and pass along the tracking
 * data for it.
 */
package com.elvotec.pdp.ui

import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.pdp.presentation.InlineContactPropertyViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity is 3 and the signature ends in Continuation returning Object because a suspend function
 * takes its continuation as an extra JVM parameter.
 */
internal class InlineContactPropertyContact(
    receiver: InlineContactPropertyViewModel,
) : FunctionReferenceImpl(
    3,
    receiver,
    InlineContactPropertyViewModel::class.java,
    "contactProperty",
    "contactProperty(Lcom/elvotec/domain/service/TrackingClickType;Lcom/elvotec/domain/service/TrackingBreadcrumb;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0,
),
    suspend (TrackingClickType, TrackingBreadcrumb) -> Unit {

    /**
     * Must be called from a coroutine; it suspends for as long as contactProperty does.
     */
    override suspend fun invoke(p0: TrackingClickType, p1: TrackingBreadcrumb) {
        (this.receiver as InlineContactPropertyViewModel).contactProperty(p0, p1)
    }
}
