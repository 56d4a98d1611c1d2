package app.widget.states;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.Dp;
import androidx.glance.CompositionLocalsKt;
import androidx.glance.GlanceModifier;
import androidx.glance.layout.BoxKt;
import androidx.glance.layout.PaddingKt;
import androidx.glance.layout.SizeModifiersKt;

import app.widget.data.BraleTorData;

import kotlin.jvm.functions.Function2;

/**
 * Holds the composable for the parking state of the large widget.
 */
public abstract class ParkingStateContent2 {

    public static final void parkingState(BraleTorData braleTorData, Composer $composer, int paint) {
        Composer $composer2 = $composer.startRestartGroup(-390678428);
        int $dirty = paint;
        if ((paint & 6) == 0) {
            $dirty |= $composer2.changed(braleTorData) ? 4 : 2;
        }
        // Skips only when braleTorData is unchanged and the force bit is clear.
        if ($composer2.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-390678428, $dirty, -1, "com.example.appwidgets.ui.large.states.ParkingState (ParkingState.kt:21)");
            }
            // The context is read here so the content lambda can use it without reading it again.
            Context context = $composer2.consume(CompositionLocalsKt.getLocalContext());
            // Fills the widget with padding start 6, top 14, end 4 and bottom 4 dp.
            GlanceModifier boxModifier = PaddingKt.padding_qDBjuR0(SizeModifiersKt.fillMaxSize(GlanceModifier.Companion), Dp.constructor_impl(6), Dp.constructor_impl(14), Dp.constructor_impl(4), Dp.constructor_impl(4));
            // 384 marks the content lambda as static, and mask 2 keeps the Box's default content
            // alignment.
            BoxKt.Box(boxModifier, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1160643386, true, new ParkingStateContent(braleTorData, context, 0), $composer2, 54), $composer2, 384, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // Variant 1 makes the restart call parkingState again.
            endRestartGroup.updateScope(new ScreenUpdater(braleTorData, paint, 1));
        }
    }
}
