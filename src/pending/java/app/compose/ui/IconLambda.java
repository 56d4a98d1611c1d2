/*
 * Draws a header icon from the painter captured in the constructor, in one of five ways chosen by
 * kind. Kinds 0 to 2 use the material Icon with the description "Close", kind 3 uses the material3
 * Icon with the localized back string, and any other kind hands painter, composer and mask to
 * drawCloseIcon and returns its result. Kinds 0 to 3 skip their body when the composer allows,
 * read theme colors from the composition, tint with the shared icon tint and return Unit.
 */
package app.compose.ui;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.theme.AppColors;
import app.theme.OKThemeLocals;
import app.theme.OkColors;
import shape.dk.okbil.pages.onboarding.redesign.page3.OnboardMarketingScreenKt;

public final class IconLambda implements Function2 {
    /**
     * Fixed at construction; any value other than 0 to 3 takes the drawCloseIcon path.
     */
    public final int kind;
    public final Painter icon;

    public IconLambda(Painter painter, int kind) {
        this.kind = kind;
        this.icon = painter;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // Low two bits equal to 2 mean the caller reports no change: mask 2 gives false
                // and, with bit 0 clear, lets the composer skip if it can, while mask 3 gives true
                // and the body runs. Bit 0 is passed as flags so a forced run is not skipped.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Trace events are recorded only while tracing is on, and each start is
                    // matched by an end under the same check, keeping them balanced.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-149044289, intValue, -1, "dk.brarono.profile.user_login.screens.ScrollAwareHeader.<anonymous>.<anonymous>.<anonymous> (UserSignupScreen.kt:340)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-16719263, 0, -1, "dk.brarono.common.designsystem.theme.OKTheme.<get-colors> (OKThemes.kt:59)");
                    }
                    // Reading through composer.consume subscribes this scope to LocalColors, so a
                    // new value there recomposes the icon.
                    OkColors colors = (OkColors) composer.consume(OKThemeLocals.LocalColors);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    // getClass throws NullPointerException if uiColors is null; the tint comes
                    // from the static AppColors.iconTint.
                    colors.uiColors.getClass();
                    long tint = AppColors.iconTint;
                    IconKt.Icon_ww6aTOc(this.icon, "Close", null, tint, composer, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        // With tracing on, the outer event closes here; otherwise the later break
                        // is reached, and both paths return Unit.
                        break;
                    }
                } else {
                    // skipToGroupEnd keeps the composer in step when nothing is drawn, so this
                    // group's earlier output stays in place.
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            }
            // Same as kind 0 except for trace key and label.
            case 1: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(841203708, intValue, -1, "dk.brarono.evcharging.home.feature.common_layout.EVTorriLorHeader.<anonymous>.<anonymous>.<anonymous> (RennoFenHeader.kt:184)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-16719263, 0, -1, "dk.brarono.common.designsystem.theme.OKTheme.<get-colors> (OKThemes.kt:59)");
                    }
                    OkColors colors = (OkColors) composer.consume(OKThemeLocals.LocalColors);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    colors.uiColors.getClass();
                    long tint = AppColors.iconTint;
                    IconKt.Icon_ww6aTOc(this.icon, "Close", null, tint, composer, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1229378497, intValue, -1, "dk.brarono.evcharging.home.feature.common_layout.RennoFenHeader.<anonymous>.<anonymous>.<anonymous> (RennoFenHeader.kt:64)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-16719263, 0, -1, "dk.brarono.common.designsystem.theme.OKTheme.<get-colors> (OKThemes.kt:59)");
                    }
                    OkColors colors = (OkColors) composer.consume(OKThemeLocals.LocalColors);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    colors.uiColors.getClass();
                    long tint = AppColors.iconTint;
                    IconKt.Icon_ww6aTOc(this.icon, "Close", null, tint, composer, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-122627270, intValue, -1, "dk.brarono.profile.vehicles.screens.utils.VehicleScreenHeader.<anonymous>.<anonymous>.<anonymous> (VehicleScreenHeader.kt:65)");
                    }
                    // Resolved inside the composition, so it follows the current locale and
                    // resource configuration.
                    String stringResource = StringResources_androidKt.stringResource(dk.ok.android.obrono.R.string.back, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-16719263, 0, -1, "dk.brarono.common.designsystem.theme.OKTheme.<get-colors> (OKThemes.kt:59)");
                    }
                    OkColors okColors = (OkColors) composer.consume(OKThemeLocals.LocalColors);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    okColors.uiColors.getClass();
                    long tint = AppColors.iconTint;
                    androidx.compose.material3.IconKt.Icon_ww6aTOc(this.icon, stringResource, null, tint, composer, 0, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            }
            default:
                // The incoming mask is forwarded unchanged, and drawCloseIcon's result is returned
                // as is rather than Unit.
                return OnboardMarketingScreenKt.drawCloseIcon(this.icon, (Composer) composerArg, ((Number) changedArg).intValue());
        }
        // Kinds 0 to 3 all end here, whether they drew or skipped.
        return Unit.INSTANCE;
    }
}
