package dk.brarono.microonboarding.finished;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.theme.AppColors;
import app.theme.OKThemeLocals;
import app.theme.OkColors;

/**
 * Composable body that draws the close icon. It is registered as secondLambda under key
 * 1388751747.
 */
public final class FinishedCloseIconContent implements Function2 {

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Runs the body only when the changed flags or the composer require it. Otherwise
        // skipToGroupEnd keeps the earlier output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Each traceEventStart must be paired with a traceEventEnd below, or the trace
                // nesting breaks.
                ComposerKt.traceEventStart(1388751747, changed, -1, "dk.brarono.microonboarding.finished.ComposableSingletons$MicroOnboardingFinishedScreenKt.lambda$1388751747.<anonymous> (MicroOnboardingFinishedScreen.kt:273)");
            }
            Painter painter = PainterResources_androidKt.painterResource(dk.brarono.okbilistkit.R.drawable.icon_navbar_close, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-16719263, 0, -1, "dk.brarono.common.designsystem.theme.OKTheme.<get-colors> (OKThemes.kt:59)");
            }
            // Reading the composition local ties this group to theme color changes.
            OkColors colors = (OkColors) composer.consume(OKThemeLocals.localColors);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Fails with NullPointerException if uiColors is null. The tint itself comes from
            // AppColors.iconColor.
            colors.uiColors.getClass();
            long tint = AppColors.iconColor;
            // The content description comes from a string resource, so screen readers announce the
            // close action.
            IconKt.Icon_ww6aTOc_3(painter, StringResources_androidKt.stringResource(dk.ok.android.obrono.R.string.onboarding_finished_close, composer, 0), null, tint, composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
