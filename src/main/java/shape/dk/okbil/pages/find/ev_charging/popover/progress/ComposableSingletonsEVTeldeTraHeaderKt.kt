/*
 * Holds one composable lambda that draws the down-arrow icon, described as Close and tinted with
 * the default icon colour.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.progress

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import dk.brarono.okbilistkit.R
import app.theme.AppColors

internal object ComposableSingletonsEVTeldeTraHeaderKt {
  val lambda: @Composable () -> Unit = { Icon(painter = painterResource(id = R.drawable.arrow_down), contentDescription = "Close", tint = AppColors.iconDefault) }
}
