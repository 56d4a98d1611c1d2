/*
 * Draws a full-width onboarding card with a theme shadow, rounded corners and a card background,
 * holding an illustration pinned to the bottom-right corner and a text column layered over it. The
 * column stacks a row of three step bars, a headline, a body text and a setup button whose click
 * is passed to onClick. All three bars reuse backgroundModifier, so a caller who overrides it sets
 * the size and fill of every bar at once.
 */
package app.evcharging.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.l5_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.room.coroutines.b_2
import dk.brarono.common.designsystem.theme.OKTheme as OKThemeAccessor
import app.ui.compose3.GuideRoundedButton
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.OKThemeLocals
import app.theme.OKTypography
import app.theme.ThemeColors
import app.ui.common.HSpacer
import app.ui.components.ShadowModifiers
import dk.ok.android.obrono.R

/**
 * The default backgroundModifier reads a composition local, so it is built during composition each
 * time a caller leaves it out.
 */
@Composable
fun OnboardingProgressCard(
    modifier: Modifier = Modifier,
    backgroundModifier: Modifier = l5_2.g(
        Modifier
            .width(29.dp)
            .height(4.dp),
        28
    ).background(OKThemeLocals.LocalOkCviColors.current.stepBackground),
    onClick: () -> Unit
) {
  // The shadow modifier sits before clip in the chain, and in Compose a clip applies only to the
  // modifiers and content that follow it.
  val okShadowDefaults = OKThemeAccessor.shadows
  Box(
      modifier = ShadowModifiers.advancedShadow(modifier, okShadowDefaults.cardShadow)
          .clip(AppShapes.Round12)
          .fillMaxWidth()
          .background(AppColors.cardBackground),
      contentAlignment = Alignment.TopStart
  ) {
    // The 166dp minimum height is taller than the 117dp image, which keeps room above the image
    // for the text column.
    Box(
        Modifier.fillMaxWidth()
            .heightIn(min = 166.dp)
    ) {
      Image(
          painter = painterResource(id = R.drawable.image_guest_charging_small),
          contentDescription = "",
          modifier = Modifier.width(133.dp)
              .height(117.dp)
              .align(Alignment.BottomEnd)
      )
      // The column is declared after the Image, so it draws on top of it. The 60dp end padding
      // stops the text short of the right edge while the 133dp image sits beneath its lower right.
      Column(
          modifier = Modifier.fillMaxWidth()
              .padding(start = 20.dp, top = 28.dp, end = 60.dp, bottom = 19.dp)
              .align(Alignment.TopStart),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start
      ) {
        // Three step bars; the last one gets the highlight color on top
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.padding(bottom = 14.dp)
        ) {
          // Passing the same modifier value gives every bar the same size and base fill.
          Spacer(backgroundModifier)
          HSpacer(4.dp)
          Spacer(backgroundModifier)
          HSpacer(4.dp)
          // Modifier chains are immutable, so appending here leaves the first two bars untouched.
          // The added background paints over the base fill inside the same bounds.
          Spacer(backgroundModifier.background(AppColors.stepHighlight))
        }

        Text(
            text = stringResource(R.string.complete_charger_access),
            color = ThemeColors.Navy100,
            style = OKTypography.headline
        )
        b_2.q(8, Modifier)
        Text(
            text = stringResource(R.string.get_started_charging_with_ok),
            color = ThemeColors.Indigo100,
            style = OKTypography.body
        )
        b_2.q(18, Modifier)
        // The lambda only forwards the click, so the caller alone decides what completing setup
        // does.
        GuideRoundedButton(
            text = stringResource(R.string.GC_COMPLETE_SETUP)
        ) { onClick() }
      }
    }
  }
}
