/*
 * Draws a fixed 188 by 218 dp card: a title, the caller's description and a see-all button over a
 * profile image. The outer box first draws a colored strip, then stacks a shadowed content box
 * over it, shifted 5 dp down. Inside that box the image fills the area and a column of text and
 * the button sits on top. The same onClick is passed to both the column and the button.
 */
package app.compose.lambdas5

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.l5_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.ui.common.VSpacer
import app.ui.components.ShadowModifiers

@Composable
fun MultipleOkCardDisplayCard(
  cardDescription: String,
  onClick: () -> Unit,
  modifier: Modifier,
) {
  // Only this outer box uses the caller's modifier; the variable is later reassigned for the inner
  // box.
  var cardModifier = modifier.width(188.dp).height(218.dp)
  Box(modifier = cardModifier, contentAlignment = Alignment.TopStart) {
    // The strip is 100 dp tall and inset 7 dp on each side, so only its top edge shows above the
    // content box drawn after it.
    val topModifier =
      Modifier.width(188.dp).height(100.dp).padding(horizontal = 7.dp, vertical = 0.dp)
    Box(
      modifier =
      topModifier
        .background(OkThemeAccess.statusColors.Error, RoundedCornerShape(9.25.dp))
    )
    // Starts from a fresh Modifier. The 5 dp top padding plus 213 dp height gives 218 dp, which
    // matches the outer box.
    cardModifier =
      l5_2.g(
        ShadowModifiers
          .advancedShadow(modifier = Modifier, shadow = OkThemeAccess.shadows.card)
          .padding(top = 5.dp)
          .width(188.dp)
          .height(213.dp),
        12
      )
    Box(modifier = cardModifier) {
      Box(modifier = Modifier.fillMaxSize()) {
        Image(
          painter = painterResource(R.drawable.image_profile_ok_card),
          contentDescription = null,
          modifier = Modifier.matchParentSize()
        )
      }
      // The whole column is clickable, so a tap on the texts calls onClick just as the button
      // does.
      val columnModifier = Modifier.fillMaxWidth().clickable(onClick = onClick)
      Column(
        modifier = columnModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        VSpacer(height = 36.dp)
        Text(
          text = stringResource(R.string.ok_card_title),
          style = OkThemeAccess.cviTypography.title,
          color = OkThemeAccess.appCviColors.White
        )
        VSpacer(height = 3.dp)
        Text(
          text = cardDescription,
          modifier = Modifier,
          style = OkThemeAccess.cviTypography.body,
          color = OkThemeAccess.appCviColors.White
        )
        // The weighted spacer takes the height left after the texts, which pushes the button down.
        Spacer(Modifier.weight(1f))
        val cardButtonModifier =
          Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 25.dp)
        CardButton(
          onClick,
          stringResource(R.string.see_all),
          OkThemeAccess.appCviColors.White,
          OkThemeAccess.appCviColors.Navy100,
          cardButtonModifier
        )
      }
    }
  }
}
