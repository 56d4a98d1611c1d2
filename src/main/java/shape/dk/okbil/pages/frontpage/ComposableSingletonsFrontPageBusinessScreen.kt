/*
 * Supplies the business front page with fixed composable pieces: three list spacers that fade in,
 * two lambdas that draw nothing, and a bug-report icon for the debug menu.
 */
package shape.dk.okbil.pages.frontpage

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dk.ok.android.obrono.R
import app.theme.AppColors
import app.theme.OKThemeLocals

internal object ComposableSingletonsFrontPageBusinessScreenKt {
  /**
   * animateItem needs the LazyItemScope receiver, so these spacers only work as items of a lazy
   * list. Each one fades in over a 300 ms tween.
   */
  internal val secondSmallSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.animateItem(fadeInSpec = tween(300)).height(12.dp))
  }

  internal val smallSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.animateItem(fadeInSpec = tween(300)).height(12.dp))
  }

  /**
   * At 60 dp, five times the 12 dp spacers, this leaves more room after the last item.
   */
  internal val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.animateItem(fadeInSpec = tween(300)).height(60.dp))
  }

  internal val emptyContent: @Composable () -> Unit = {}

  /**
   * The icon is drawn from a drawable resource with a content description, so screen readers
   * announce it.
   */
  internal val debugMenuIcon: @Composable () -> Unit = {
    val painter = painterResource(R.drawable.twotone_bug_report_24)
    // Reads the theme colours; the tint itself is a fixed palette colour.
    OKThemeLocals.LocalColors.current
    Icon(painter, "Debug menu", tint = AppColors.businessDebugIconTint)
  }

  internal val secondEmptyContent: @Composable () -> Unit = {}
}
