/*
 * Draws a fixed-size, tappable card: a tinted copy of a background image sits behind a shadowed
 * panel that holds the same image under a title, the caller's description and a button. The
 * description is the only text taken from the caller. The clickable column and the button both
 * call the same onClick. Colours, type styles and the shadow come from the OKTheme design system.
 */
package app.compose.lambdas5

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.l5_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.ui.common.VSpacer
import app.ui.components.advancedShadow
import dk.ok.android.obrono.R

@Composable
fun MultipleBusinessCardDisplayCard(
    cardDescription: String,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // Box stacks its children, so the tinted image is drawn first and the panel on top of it. The
    // caller's modifier comes first in the chain, so the 188 by 218 dp size is applied after it.
    Box(modifier = modifier.width(188.dp).height(218.dp)) {
        // Darkened copy of the background drawn behind the card
        Image(
            painter = painterResource(id = R.drawable.image_profile_business_card_background),
            contentDescription = null,
            colorFilter = ColorFilter.tint(
                Color.Black.copy(alpha = 0.1f),
                BlendMode.Darken
            ),
            modifier = l5_2.g(Modifier.width(188.dp).padding(horizontal = 7.dp), 12.dp)
        )
        // Padding comes before the size, so the panel takes 5 dp of top padding plus 213 dp of
        // height, which is 218 dp. That matches the outer Box exactly.
        Box(
            modifier = l5_2.g(
                Modifier
                    .advancedShadow(shadow = OkThemeAccess.shadows.cardShadow)
                    .padding(top = 5.dp).width(188.dp).height(213.dp),
                12.dp
            )
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                // matchParentSize sizes the image to the panel instead of its own size, so the
                // image does not change the panel's size.
                Image(
                    painter = painterResource(id = R.drawable.image_profile_business_card_background),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize()
                )
            }
            // The column fills the panel's width, and the weighted spacer makes it take the full
            // height. The whole text area is clickable.
            Column(
                modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // Leaves a 36 dp gap above the title.
                VSpacer(36.dp)
                Text(
                    text = stringResource(id = R.string.ok_card_title),
                    color = OkThemeAccess.colors.White,
                    style = OkThemeAccess.typography.titleStyle
                )
                VSpacer(3.dp)

                Text(
                    text = cardDescription,
                    modifier = Modifier,
                    color = OkThemeAccess.colors.White,
                    style = OkThemeAccess.typography.bodyStyle
                )

                // The spacer takes whatever height is left in the 213 dp panel, which pushes the
                // button to the bottom.
                Spacer(modifier = Modifier.weight(1f))

                // Gets the same onClick as the column, so tapping the button or the text area runs
                // one handler.
                CardButton(
                    onClick = onClick,
                    text = stringResource(R.string.see_all),
                    textColor = OkThemeAccess.colors.White,
                    backgroundColor = OkThemeAccess.colors.Navy100,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 25.dp, horizontal = 16.dp),
                )
            }
        }
    }
}
