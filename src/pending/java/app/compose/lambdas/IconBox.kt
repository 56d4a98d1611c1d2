package app.compose.lambdas;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.theme.OKThemeLocals;
import app.theme.OkCviColors;
import app.theme.ThemeColors;

import kotlin.jvm.functions.Function3;

/**
 * Common component to display an icon inside a card.
 *
 * @param iconTint The tint color for the icon; defaults to the theme's icon color.
 * @param modifier The modifier for the component.
 **/
public abstract class IconBox {

  /**
   * Composable with a restart group: a 46dp card with 8dp corners and 12dp elevation whose content
   * is tinted with iconTint.
   */
  public static final void drawIconBox(final Modifier modifier, long iconTint, Composer $composer, int $changed) {
    Composer $composer2 = $composer.startRestartGroup(-1493308177);
    int $dirty2;
    // The low bits of $changed give the modifier's state. When they are 0, the composer compares
    // it: 4 marks it changed, 2 marks it the same.
    if (($changed & 6) == 0) {
      $dirty2 = $changed | ($composer2.changed(modifier) ? 4 : 2);
    } else {
      $dirty2 = $changed;
    }
    // The iconTint bits are always set to 16, whatever the caller passed.
    if (($changed & 48) == 0) {
      $dirty2 |= 16;
    }
    // 19 masks bit 0 and both parameter slots, and 18 is "both the same". The body is skipped only
    // when nothing changed and the force bit is clear.
    if ($composer2.shouldExecute(($dirty2 & 19) != 18, $dirty2 & 1)) {
      $composer2.startDefaults();
      int $dirty3;
      // On a forced restart with valid defaults, the tint passed in is kept instead of being
      // re-read from the theme.
      if (($changed & 1) != 0 && !$composer2.getDefaultsInvalid()) {
        $composer2.skipToGroupEnd();
        // -113 is ~0x70, so this clears the iconTint bits 4 to 6.
        $dirty3 = $dirty2 & -113;
      } else {
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventStart(131183241, 0, -1, "dk.brarono.common.designsystem.theme.OKTheme.<get-okCviColors> (OKThemes.kt:65)");
        }
        OkCviColors okCviColors = (OkCviColors) $composer2.consume(OKThemeLocals.LocalOkCviColors);
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventEnd();
        }
        // Default tint comes from the OK CVI color scheme.
        iconTint = okCviColors.iconColor;
        $dirty3 = $dirty2 & -113;
      }
      $composer2.endDefaults();
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1493308177, $dirty3, -1, "dk.brarono.common.ui.components.swipeconfirm.IconBox (IconBox.kt:21)");
      }
      CardDefaults cardDefaults = CardDefaults.INSTANCE;
      float elevation = Dp.constructor_impl(12);
      int stable = CardDefaults.$stable;
      CardElevation cardElevation = cardDefaults.cardElevation_aqJV_2Y(elevation, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
          $composer2, stable << 18 | 6, 62);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1186512686, 0, -1, "dk.brarono.common.designsystem.theme.OKTheme.<get-appCviColors> (OKThemes.kt:62)");
      }
      // The value is read but not used.
      $composer2.consume(OKThemeLocals.LocalAppCviColors);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
      // Mask 14 (0b1110) defaults every color argument except the container color.
      CardColors cardColors = cardDefaults.cardColors_ro_MJ88(ThemeColors.cardBackground, 0L, 0L, 0L, $composer2, stable << 12, 14);
      RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(8));
      // 196608 is the changed value passed to Card. Mask 16 defaults only the fifth argument, the
      // null border.
      CardKt.Card(SizeKt.size_3ABfNKs(modifier, Dp.constructor_impl(46)), shape, cardColors, cardElevation, null,
          (Function3) ComposableLambdaKt.rememberComposableLambda(-1756499779, true, new IconBoxLambda(iconTint, 0), $composer2, 54),
          $composer2, 196608, 16);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      $composer2.skipToGroupEnd();
    }
    ScopeUpdateScope scope = $composer2.endRestartGroup();
    if (scope != null) {
      // Replays with the original $changed, not $dirty2. Kind 0 in ComposeLambdaWrapper calls this
      // method again.
      scope.updateScope(new ComposeLambdaWrapper(modifier, iconTint, $changed, 0));
    }
  }
}
