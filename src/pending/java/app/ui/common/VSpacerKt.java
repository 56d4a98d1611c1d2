package app.ui.common;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

public abstract class VSpacerKt {
    /**
     * Draws a vertical gap of the given height. Bit 2 in defaults means the modifier was omitted.
     * ItemsLambda passes 6, 2 and null to get a static height and Modifier.Companion.
     */
    public static final void VSpacer(final float height, int changed, int defaults, Composer composer, Modifier modifier) {
        int dirty;
        Composer startRestartGroup = composer.startRestartGroup(-1819001335);
        if ((changed & 6) == 0) {
            dirty = changed | (startRestartGroup.changed(height) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int modifierDefaulted = defaults & 2;
        if (modifierDefaulted != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(modifier) ? 32 : 16;
        }
        if (startRestartGroup.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            if (modifierDefaulted != 0) {
                // The default is substituted only when the body runs. When skipped, a null
                // modifier stays null, and the defaults bit makes the next run substitute it
                // again.
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1819001335, dirty, -1, "dk.brarono.common.ui.designsystem.VSpacer (VSpacer.kt:15)");
            }
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion, height).then(modifier), startRestartGroup, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new VSpacerLambda(height, modifier, changed, defaults));
        }
    }
}
