package app.compose3;

import androidx.compose.material3.DividerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import app.theme.AppColors;
import app.theme.OKThemeLocals;
import app.theme.OkColors;

public abstract class SectionDividers {
    /**
     * Draws a horizontal divider in the theme divider colour. Bit 0 of defaults means the caller
     * left out modifier, and Modifier.Companion is used instead.
     */
    public static final void endSectionDivider(Modifier modifier, int changed, Composer composer, int defaults) {
        Composer startRestartGroup = composer.startRestartGroup(591885195);
        int useDefaultModifier = defaults & 1;
        int dirty;
        if (useDefaultModifier != 0) {
            // OR-ing 6 marks the defaulted modifier as static, so the composer is never asked
            // whether it changed.
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            // Only asked when the caller left both change bits clear: 4 means changed, 2 means
            // unchanged.
            dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The body is skipped only when the modifier is known unchanged and the composer allows
        // skipping.
        if (startRestartGroup.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (useDefaultModifier != 0) {
                modifier = Modifier.Companion;
            }
            Modifier modifier2 = modifier;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(591885195, dirty, -1,
                        "dk.brarono.evcharging.remote.filter.common_ui.EndSectionDivider (EndSectionDivider.kt:9)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-16719263, 0, -1,
                        "dk.brarono.common.designsystem.theme.OKTheme.<get-colors> (OKThemes.kt:59)");
            }
            OkColors colors = (OkColors) startRestartGroup.consume(OKThemeLocals.localColors);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Throws NullPointerException if uiColors is null, even though the colour drawn comes
            // from AppColors.
            colors.uiColors.getClass();
            DividerKt.HorizontalDivider_9IZ8Weo(modifier2, 0.0F, AppColors.dividerColor, startRestartGroup, dirty & 0xe, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            modifier = modifier2;
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda keeps the caller's original changed and defaults flags, so a
            // recomposition re-enters this function with the same inputs.
            endRestartGroup.updateScope(new androidx.compose.foundation.text.a_2(modifier, changed, defaults, 2));
        }
    }
}
