/*
 * Composable body that wraps the PDP screen in the app theme. It reads the activity's theme state,
 * gives AppTheme the PDPActivityOnCreate2111 singleton, which computes a faded navigation bar
 * color, and nests PDPActivityOnCreate2112 as the themed content. The four values captured at
 * construction are passed unchanged to that inner lambda, which renders the listing with the alpha
 * listener and back callback.
 */
package com.elvotec.pdp.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import com.elvotec.base.foundation.theme.ThemeKt;
import com.elvotec.domain.model.Listing;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class PDPActivityOnCreate211 implements Function2<Composer, Integer, Unit> {
    final PDPActivity $activity;
    final Function1<Float, Unit> $alphaChangeListener;
    final Listing $listing;
    final Function0<Unit> $onBackClick;

    /**
     * Narrows the listener from Function1<? super Float, Unit> to Function1<Float, Unit> with an
     * unchecked cast; this holds because a consumer of any Float supertype also accepts a Float.
     */
    PDPActivityOnCreate211(PDPActivity pDPActivity, Listing listing, Function1<? super Float, Unit> function1, Function0<Unit> function0) {
        this.$activity = pDPActivity;
        this.$listing = listing;
        this.$alphaChangeListener = (Function1<Float, Unit>) function1;
        this.$onBackClick = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        ComposerKt.sourceInformation($composer, "C129@5332L140,126@5099L373:PDPActivity.kt#paqypa");
        // The body is skipped only when the low two bits of $changed equal 2 and the composer
        // allows skipping. For example, $changed = 2 with skipping reuses the previous output,
        // while $changed = 3 gives 3 & 3 = 3 and always runs the body.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-205484389, $changed, -1, "com.elvotec.pdp.ui.PDPActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (PDPActivity.kt:126)");
        }
        // Key 542311618 matches the trace key in PDPActivityOnCreate2112. rememberComposableLambda
        // keeps one lambda across recompositions and updates its captured values instead of
        // allocating a new content block each time.
        ThemeKt.AppTheme(this.$activity.getAppThemeState(), (Function2) PDPActivityOnCreate2111.INSTANCE, null, false, (Function2) ComposableLambdaKt.rememberComposableLambda(542311618, true, new PDPActivityOnCreate2112(this.$activity, this.$listing, this.$alphaChangeListener, this.$onBackClick), $composer, 54), $composer, 24576, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
