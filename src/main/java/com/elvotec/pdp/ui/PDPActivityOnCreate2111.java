/*
 * Computes the navigation bar color for AppTheme inside its own replaceable group. It takes the
 * theme's navigation bar background and swaps in the current value of the PDP toolbar alpha
 * composition local as the alpha. Because the alpha is read through the composer, a new value in
 * that local makes this group recompute the color.
 */
package com.elvotec.pdp.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.graphics.Color;
import com.elvotec.base.foundation.theme.ThemeKt;
import kotlin.jvm.functions.Function2;

/**
 * Navigation bar color for the theme, faded by the current PDP toolbar alpha.
 */
final class PDPActivityOnCreate2111 implements Function2<Composer, Integer, Color> {
    /**
     * The class holds no state, so one shared instance serves every call site.
     */
    public static final PDPActivityOnCreate2111 INSTANCE = new PDPActivityOnCreate2111();

    PDPActivityOnCreate2111() {
    }

    @Override // kotlin.jvm.functions.Function2
    public Color invoke(Composer $composer, Integer num) {
        // Boxes the packed long color into a Color object for callers that use the generic
        // Function2 interface.
        return Color.box_impl(invoke_WaAFU9c($composer, num.intValue()));
    }

    /**
     * Returns the color as a packed long. The startReplaceGroup below must pair with the
     * endReplaceGroup just before the return, or the composer's group stack goes out of balance.
     */
    public final long invoke_WaAFU9c(Composer $composer, int $changed) {
        $composer.startReplaceGroup(335987586);
        ComposerKt.sourceInformation($composer, "C128@5218L14,128@5299L7:PDPActivity.kt#paqypa");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(335987586, $changed, -1, "com.elvotec.pdp.ui.PDPActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PDPActivity.kt:128)");
        }
        long navigationBarBackground = ThemeKt.getComponentColor($composer, 0).getNavigationBarBackground_0d7_KjU();
        CompositionLocal<Float> localPDPToolbarAlphaProvider = (CompositionLocal) UtilsKt.getLocalPDPToolbarAlphaProvider();
        ComposerKt.sourceInformationMarkerStart($composer, 2023513938, "CC(<get-current>):CompositionLocal.kt#9igjgp");
        // Consuming the local records a read in this group. The value is expected to be a Float,
        // and the Number cast below fails on anything else.
        Object alpha = $composer.consume(localPDPToolbarAlphaProvider);
        ComposerKt.sourceInformationMarkerEnd($composer);
        // Only the alpha changes, and red, green and blue stay those of the background. For
        // example, a toolbar alpha of 0.5 gives the background at half opacity, and 0 makes the
        // bar fully transparent.
        long color = Color.copy_wmQWz5c$default(navigationBarBackground, ((Number) alpha).floatValue(), 0.0f, 0.0f, 0.0f, 14, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return color;
    }
}
