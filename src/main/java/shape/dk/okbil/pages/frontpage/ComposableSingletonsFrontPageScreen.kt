/*
 * Holds the plain front page's list spacers, empty slots and debug icon. The set matches the
 * business screen's, except that these spacers do not animate. The vals have no initializers and
 * get their values in init, which runs once, when the object is first accessed.
 */
package shape.dk.okbil.pages.frontpage

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dk.ok.android.obrono.R
import app.theme.AppColors
import app.theme.OKThemeLocals

internal object ComposableSingletonsFrontPageScreenKt {
  internal val smallSpacerItem: @Composable LazyItemScope.() -> Unit

  internal val secondSmallSpacerItem: @Composable LazyItemScope.() -> Unit

  internal val bottomSpacerItem: @Composable LazyItemScope.() -> Unit

  internal val emptyContent: @Composable () -> Unit

  internal val debugMenuIcon: @Composable () -> Unit

  internal val secondEmptyContent: @Composable () -> Unit

  /**
   * Kotlin requires each val above to be assigned exactly once in this block, or the object does
   * not compile.
   */
  init {
    // These spacers are still typed as LazyItemScope items but have no animateItem, so they appear
    // without a fade.
    smallSpacerItem = {
      Spacer(Modifier.height(12.dp))
    }

    secondSmallSpacerItem = {
      Spacer(Modifier.height(12.dp))
    }

    bottomSpacerItem = {
      Spacer(Modifier.height(60.dp))
    }

    emptyContent = {}

    debugMenuIcon = {
      val painter = painterResource(R.drawable.twotone_bug_report_24)
      // Reads the theme colours; the tint itself is a fixed palette colour.
      OKThemeLocals.LocalColors.current
      Icon(painter, "Debug menu", tint = AppColors.debugIconTint)
    }

    secondEmptyContent = {}
  }
}
