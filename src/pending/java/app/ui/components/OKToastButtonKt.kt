package app.ui.components;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.theme.OKThemeLocals;
import app.theme.ThemeColors;

import dk.brarono.okbilistkit.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class OKToastButtonKt {
    /**
     * Toast-style card with rounded corners. j is the background and j2 is handed to the content.
     * Both are replaced by theme constants when defaults apply.
     */
    public static final void OKToastButton(final int i, long j, long j2, Composer composer, Modifier modifier, final String str, final Function0 function0) {
        int i2;
        Modifier modifier2;
        Composer startRestartGroup = composer.startRestartGroup(-921671190);
        int i3;
        // Slot bits 1 to 3 track str: 4 means changed and 2 means same. A caller that already set
        // a value there keeps it.
        if ((i & 6) == 0) {
            i3 = (startRestartGroup.changed(str) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 0x30) == 0) {
            // This slot is compared against a fixed drawable resource, not against a parameter.
            i3 |= startRestartGroup.changed(R.drawable.info_notice_icon) ? 32 : 16;
        }
        int i4 = i3 | 0x180;
        if ((i & 0xc00) == 0) {
            i4 = i3 | 0x580;
        }
        if ((i & 0x6000) == 0) {
            i4 |= 0x2000;
        }
        if ((0x30000 & i) == 0) {
            i4 |= startRestartGroup.changedInstance(function0) ? 131072 : 65536;
        }
        // 74898 is 0x12492. The body is skipped only when every tracked slot reports "same" and
        // bit 0 is clear.
        if (startRestartGroup.shouldExecute((0x12493 & i4) != 74898, i4 & 1)) {
            startRestartGroup.startDefaults();
            // When bit 0 is set by a restart and defaults are still valid, the values passed in
            // are kept as they are.
            if ((i & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                modifier2 = modifier;
                // Clears the slot bits of the defaultable parameters, because their values are no
                // longer compared against the caller's.
                i2 = i4 & ~0xfc00;
            } else {
                // Defaults: plain modifier and the theme's toast colours
                Modifier.Companion companion = Modifier.Companion;
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1186512686, 0, -1, "dk.brarono.common.designsystem.theme.OKTheme.<get-appCviColors> (OKThemes.kt:62)");
                }
                ProvidableCompositionLocal colorsLocal = OKThemeLocals.appCviColorScheme;
                ThemeColors themeColors = (ThemeColors) startRestartGroup.consume(colorsLocal);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                themeColors.getClass();
                // The default background is the static Mint100 constant. The consumed theme
                // instance is only null-checked.
                j = ThemeColors.Mint100;
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1186512686, 0, -1, "dk.brarono.common.designsystem.theme.OKTheme.<get-appCviColors> (OKThemes.kt:62)");
                }
                ThemeColors themeColors2 = (ThemeColors) startRestartGroup.consume(colorsLocal);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                themeColors2.getClass();
                // The default content colour is the static Indigo100 constant.
                j2 = ThemeColors.Indigo100;
                modifier2 = companion;
                i2 = i4 & ~0xfc00;
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-921671190, i2, -1, "dk.brarono.common.ui.components.OKToastButton (OKToastButton.kt:31)");
            }
            // 12 dp corner radius and zero elevation, with j as the card colour. The content
            // lambda receives str, j2 and the click callback.
            CardKt.Card_F_jzlyU(modifier2, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(12)), j, 0L, null, Dp.constructor_impl(0), (Function2) ComposableLambdaKt.rememberComposableLambda(406058535, true, new ToastButtonContent(str, j2, function0), startRestartGroup, 54), startRestartGroup, ((i2 >> 6) & 0xe) | 0x1b0000, 24);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
            modifier2 = modifier;
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Restart with the resolved modifier and colours and the original i. Since the lambda
            // sets bit 0, defaults are not recomputed unless invalidated.
            endRestartGroup.updateScope(new OKToastButtonLambda(str, modifier2, j, j2, function0, i));
        }
    }
}
