/*
 * Gives composable code typed access to theme values held in composition locals. Each of the eight
 * static methods takes the active Composer, reads one local with consume and casts the result to
 * the expected theme type. Six of the locals live on ThemeLocals, while shapes and shadows come
 * from locals declared on AppShapes and ElevationTokens. Every read is bracketed by Compose trace
 * events when tracing is in progress; the methods share no state, so they may be called in any
 * order during composition.
 */
package app.bindingadapters;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.theme.AppShapes;
import theme.BrandColors;
import theme.BrandCviColors;
import theme.CviTypography;
import app.theme.ElevationTokens;
import app.theme.StatusColors;
import app.theme.ThemeColors;
import theme.ThemeLocals;
import app.theme.Typography;

/**
 * Access the current {@link BrandColors}, {@link Typography}, {@link AppShapes}, and {@link
 * ElevationTokens} from anywhere in the composition hierarchy.
 */
public abstract class BrandThemeAccess {

    /**
     * Must run during composition with the caller's Composer; changed is forwarded only to the
     * trace event and does not affect the lookup.
     */
    public static BrandColors getColors(Composer composer, int changed) {
        // The start event and its source label are emitted only while a trace is recording.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    -16719263,
                    changed,
                    -1,
                    "dk.brarono.common.designsystem.theme.OKTheme.<get-colors> (OKThemes.kt:59)");
        }
        // consume yields the value from the nearest enclosing provider of LocalColors, or the
        // local's default, and records the read so the caller recomposes when it changes; a value
        // of another type fails the cast with ClassCastException.
        BrandColors colors = (BrandColors) composer.consume(ThemeLocals.LocalColors);
        // Checked again so that traceEventEnd is emitted only while tracing is active, pairing
        // with the start event above.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return colors;
    }

    /**
     * Returns ThemeColors, the type held by LocalAppCviColors, following the same trace, consume,
     * trace steps as getColors.
     */
    public static ThemeColors getAppCviColors(Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    -1186512686,
                    changed,
                    -1,
                    "dk.brarono.common.designsystem.theme.OKTheme.<get-appCviColors> (OKThemes.kt:62)");
        }
        ThemeColors appCviColors = (ThemeColors) composer.consume(ThemeLocals.LocalAppCviColors);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return appCviColors;
    }

    /**
     * Same pattern as getColors, reading LocalBrandCviColors and casting to BrandCviColors.
     */
    public static BrandCviColors getBrandCviColors(Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    131183241,
                    changed,
                    -1,
                    "dk.brarono.common.designsystem.theme.OKTheme.<get-okCviColors> (OKThemes.kt:65)");
        }
        BrandCviColors brandCviColors =
                (BrandCviColors) composer.consume(ThemeLocals.LocalBrandCviColors);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return brandCviColors;
    }

    /**
     * Reads LocalCustomCviColors, whose value is cast to StatusColors.
     */
    public static StatusColors getCustomCviColors(Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    1418053802,
                    changed,
                    -1,
                    "dk.brarono.common.designsystem.theme.OKTheme.<get-customCviColors> (OKThemes.kt:68)");
        }
        StatusColors customCviColors =
                (StatusColors) composer.consume(ThemeLocals.LocalCustomCviColors);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return customCviColors;
    }

    /**
     * Reads LocalTypography and casts it to Typography, with the same trace bracketing.
     */
    public static Typography getTypography(Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    1172595747,
                    changed,
                    -1,
                    "dk.brarono.common.designsystem.theme.OKTheme.<get-typography> (OKThemes.kt:76)");
        }
        Typography typography = (Typography) composer.consume(ThemeLocals.LocalTypography);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return typography;
    }

    /**
     * Takes no changed argument and passes 0 in its place to traceEventStart; the lookup itself is
     * unaffected.
     */
    public static CviTypography getCviTypography(Composer composer) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    1902577338,
                    0,
                    -1,
                    "dk.brarono.common.designsystem.theme.OKTheme.<get-cviTypography> (OKThemes.kt:79)");
        }
        CviTypography cviTypography =
                (CviTypography) composer.consume(ThemeLocals.LocalCviTypography);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return cviTypography;
    }

    /**
     * Reads the local declared on AppShapes itself rather than one on ThemeLocals, otherwise
     * matching the other getters.
     */
    public static AppShapes getShapes(Composer composer) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    -2077413981,
                    0,
                    -1,
                    "dk.brarono.common.designsystem.theme.OKTheme.<get-shapes> (OKThemes.kt:85)");
        }
        AppShapes appShapes = (AppShapes) composer.consume(AppShapes.LocalShapes);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return appShapes;
    }

    /**
     * Reads ElevationTokens.LocalShadows; like getShapes and getCviTypography, it traces with a
     * changed value of 0.
     */
    public static ElevationTokens getShadows(Composer composer) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    -844398908,
                    0,
                    -1,
                    "dk.brarono.common.designsystem.theme.OKTheme.<get-shadows> (OKThemes.kt:88)");
        }
        ElevationTokens.Companion.getClass();
        ElevationTokens elevationTokens =
                (ElevationTokens) composer.consume(ElevationTokens.LocalShadows);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return elevationTokens;
    }
}
