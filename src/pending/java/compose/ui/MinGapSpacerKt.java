package compose.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import composeutil.RecomposeLambda;

public abstract class MinGapSpacerKt {
    public static final void MinGapSpacer(Composer composer, int changed) {
        // The group key must stay the same on every call so the runtime can find and restart this
        // group.
        Composer startRestartGroup = composer.startRestartGroup(1277353864);
        // The body is skipped only when nothing changed and bit 0 is clear; a forced restart runs
        // it again.
        if (startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1277353864, changed, -1,
                        "dk.brarono.evcharging.remote.filter.connector_type_section.ui.MinGapSpacer (MinGapSpacer.kt:9)");
            }
            // Draws a fixed horizontal gap of 12 dp.
            SpacerKt.Spacer(SizeKt.width_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl((float) 12)), startRestartGroup, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Registers a restart lambda that calls again with the same changed mask when this
            // scope is recomposed.
            endRestartGroup.updateScope(new RecomposeLambda(changed, 9));
        }
    }
}
