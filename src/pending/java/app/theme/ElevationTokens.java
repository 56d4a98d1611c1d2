/*
 * Builds ten shadow presets as ShadowProperties, all sharing one colour except Level9, and exposes
 * them to composables through a static composition local. Every ShadowProperties gets colour,
 * alpha, corner radius and blur radius in that order, with offsets always zero, so the levels
 * differ only in colour, strength, rounding and spread. The levels are instance fields, so each
 * new ElevationTokens builds its own ten objects; because ShadowProperties compares by value,
 * levels from two instances still compare equal.
 */
package app.theme;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.unit.Dp;
import app.providers.ProviderFactory;

public final class ElevationTokens {
    public static final ElevationTokensCompanion Companion = new ElevationTokensCompanion();
    public static final ProvidableCompositionLocal LocalElevation =
            CompositionLocalKt.staticCompositionLocalOf(new ProviderFactory(13));

    public final ShadowProperties Level1;
    public final ShadowProperties Level2;
    public final ShadowProperties Level3;
    public final ShadowProperties Level4;
    public final ShadowProperties Level5;
    public final ShadowProperties Level6;
    public final ShadowProperties Level7;
    public final ShadowProperties Level8;
    public final ShadowProperties Level9;
    public final ShadowProperties Level10;

    public ElevationTokens() {
        // Levels 1 to 5 set corner radius equal to blur and shrink both from 12 to 6 dp, with
        // alpha 0.04 for Level1 and 0.08 after; the third and fourth arguments are both floats, so
        // swapping them compiles without complaint.
        this.Level1 = new ShadowProperties(
                ColorKt.Color(0xFF000000L),
                0.04f,
                Dp.constructor_impl(12),
                Dp.constructor_impl(12)
        );

        this.Level2 = new ShadowProperties(
                ColorKt.Color(0xFF000000L),
                0.08f,
                Dp.constructor_impl(12),
                Dp.constructor_impl(12)
        );

        this.Level3 = new ShadowProperties(
                ColorKt.Color(0xFF000000L),
                0.08f,
                Dp.constructor_impl(10),
                Dp.constructor_impl(10)
        );

        this.Level4 = new ShadowProperties(
                ColorKt.Color(0xFF000000L),
                0.08f,
                Dp.constructor_impl(8),
                Dp.constructor_impl(8)
        );

        this.Level5 = new ShadowProperties(
                ColorKt.Color(0xFF000000L),
                0.08f,
                Dp.constructor_impl(6),
                Dp.constructor_impl(6)
        );

        // From Level6 on, blur exceeds corner radius and alpha climbs: 0.10, 0.14, then 0.20 at
        // Level8.
        this.Level6 = new ShadowProperties(
                ColorKt.Color(0xFF000000L),
                0.10f,
                Dp.constructor_impl(12),
                Dp.constructor_impl(15)
        );

        this.Level7 = new ShadowProperties(
                ColorKt.Color(0xFF000000L),
                0.14f,
                Dp.constructor_impl(12),
                Dp.constructor_impl(16)
        );

        this.Level8 = new ShadowProperties(
                ColorKt.Color(0xFF000000L),
                0.20f,
                Dp.constructor_impl(8),
                Dp.constructor_impl(16)
        );

        long blackVariant = ColorKt.Color(0xFF1A2740L);

        this.Level9 = new ShadowProperties(
                blackVariant,
                0.25f,
                Dp.constructor_impl(10),
                Dp.constructor_impl(12.5f)
        );

        // Level10 reverses that pattern: a 50 dp corner radius over an 8 dp blur.
        this.Level10 = new ShadowProperties(
                ColorKt.Color(0xFF000000L),
                0.2f,
                Dp.constructor_impl(50),
                Dp.constructor_impl(8)
        );
    }
}
