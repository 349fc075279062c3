/*
 * Inner content of the themed PDP screen: it calls the activity's PDP composable with the listing,
 * the toolbar alpha listener and the back click callback captured at construction.
 * PDPActivityOnCreate211 creates it and remembers it under key 542311618, the same key used for
 * tracing here.
 */
package com.elvotec.pdp.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import com.elvotec.domain.model.Listing;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class PDPActivityOnCreate2112 implements Function2<Composer, Integer, Unit> {
    final PDPActivity $activity;
    final Function1<Float, Unit> $alphaChangeListener;
    final Listing $listing;
    final Function0<Unit> $onBackClick;

    /**
     * The alpha listener is stored as Function1<Float, Unit> through an unchecked cast, which is
     * sound because a consumer of a Float supertype accepts any Float.
     */
    PDPActivityOnCreate2112(PDPActivity pDPActivity, Listing listing, Function1<? super Float, Unit> function1, Function0<Unit> function0) {
        this.$activity = pDPActivity;
        this.$listing = listing;
        this.$alphaChangeListener = (Function1<Float, Unit>) function1;
        this.$onBackClick = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Composer composer, Integer num) {
        // Unboxes the change flags, delegates to the primitive invoke and returns Unit to satisfy
        // Function2.
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C130@5358L92:PDPActivity.kt#paqypa");
        // Same skip rule as the enclosing theme lambda: low bits equal to 2 plus a skipping
        // composer leave the previous PDP output in place.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(542311618, $changed, -1, "com.elvotec.pdp.ui.PDPActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PDPActivity.kt:130)");
        }
        // Passing 0 as the change flags gives PDP no information about its arguments, so it
        // compares them itself to decide whether to skip.
        this.$activity.PDP(this.$listing, this.$alphaChangeListener, this.$onBackClick, $composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
