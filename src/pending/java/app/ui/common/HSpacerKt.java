package app.ui.common;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

public abstract class HSpacerKt {
    /**
     * Draws a horizontal gap of the given width. Bits 1–2 of changed describe width: 4 means
     * changed, 2 means unchanged. Both clear means unknown.
     */
    public static final void HSpacer(final float width, Modifier modifier, Composer composer, int changed) {
        int dirty;
        Modifier usedModifier;
        Composer startRestartGroup = composer.startRestartGroup(-1706323163);
        // The caller left width's state unknown, so compare it against the stored value here.
        if ((changed & 6) == 0) {
            dirty = changed | (startRestartGroup.changed(width) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // The modifier slot is always treated as defaulted.
        int flags = dirty | 48;
        // The body runs unless width is marked unchanged and bit 0 (force) is clear.
        if (startRestartGroup.shouldExecute((flags & 19) != 18, flags & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1706323163, flags, -1, "dk.brarono.common.ui.designsystem.HSpacer (HSpacer.kt:15)");
            }
            SpacerKt.Spacer(SizeKt.width_3ABfNKs(companion, width).then(companion), startRestartGroup, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            usedModifier = companion;
        } else {
            startRestartGroup.skipToGroupEnd();
            usedModifier = modifier;
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // This passes the caller's original changed, not dirty, so the restart recomputes its
            // own comparisons.
            endRestartGroup.updateScope(new HSpacerLambda(width, usedModifier, changed));
        }
    }
}
