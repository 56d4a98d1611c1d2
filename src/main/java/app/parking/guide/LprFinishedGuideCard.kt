/*
 * Defines a Compose card that promotes camera parking, plus the rounded button it uses. The card
 * is a shadowed, rounded box that stacks an illustration anchored to its bottom-right corner under
 * a column holding a title, a description and a button. LPRFinishedGuideCard supplies the button's
 * action, and CameraParkingGuideLayout passes it on unchanged to GuideRoundedButton, which is the
 * only clickable part of the card.
 */
package app.parking.guide

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.l5_2
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.common.VSpacer
import app.ui.components.buildAdvancedShadow
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.OKTypography
import dk.ok.android.obrono.R
import shape.dk.okbil.pages.onboarding.redesign.page4.ScreenComponentProvider

@Composable
fun CameraParkingGuideLayout(
    modifier: Modifier,
    onClick: () -> Unit
) {
    // Modifier order matters here: the shadow comes before the clip so it is drawn outside the
    // clipped area, and the clip comes before the background so the fill takes the card's rounded
    // shape.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .buildAdvancedShadow(
                alpha = 0.1f,
                cornersRadius = 10.dp,
                shadowBlurRadius = 20.dp
            )
            .clip(AppShapes.cardShape)
            .background(AppColors.cardBackground)
    ) {
        // Box draws its children in order, so the image declared first sits beneath the text
        // column; FillHeight scales it to the box height, with an 8dp gap kept at the top.
        Image(
            painter = painterResource(R.drawable.image_camera_parking_guide),
            modifier = Modifier
                .padding(top = 8.dp)
                .align(Alignment.BottomEnd),
            contentDescription = "",
            contentScale = ContentScale.FillHeight
        )

        // The column takes 70% of the width so the text stays clear of the image on the right
        // side.
        Column(
            modifier = Modifier
                .fillMaxWidth(0.7f)
                .padding(top = 28.dp, start = 20.dp, bottom = 19.dp)
                .align(Alignment.CenterStart),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.camera_parking),
                style = OKTypography.heading,
            )

            VSpacer(8.dp)

            Text(
                text = stringResource(R.string.camera_parking_guide),
                color = AppColors.textSecondary,
                style = OKTypography.body
            )

            VSpacer(18.dp)

            // The card itself has no click handler, so taps elsewhere on it do nothing.
            GuideRoundedButton(
                text = stringResource(R.string.camera_parking_see_how),
                color = AppColors.buttonBackground,
                onClick = onClick
            )
        }
    }
}

@Composable
internal fun GuideRoundedButton(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    style: TextStyle = OKTypography.buttonLabel,
    onClick: () -> Unit
) {
    // The caller's modifier gets the 4dp rounded background first and is then passed with 4f to
    // l5_2.g. Clickable is applied before padding, so the whole padded area responds to taps and
    // shows the black ripple.
    Box(
        modifier = l5_2.g(
            modifier.background(
                color = color,
                shape = RoundedCornerShape(4.dp)
            ),
            4f
        )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
                    color = Color.Black
                ),
                onClick = onClick
            )
            .padding(horizontal = 20.dp, vertical = 13.dp)
    ) {
        Text(
            text = text,
            style = style
        )
    }
}

@Composable
fun LPRFinishedGuideCard(modifier: Modifier = Modifier) {
    // The modifier is forwarded as given; only the click action is fixed here.
    CameraParkingGuideLayout(
        modifier = modifier,
        // "Se hvordan" opens the camera parking guide (the presentable's show, kind 22).
        onClick = { ScreenComponentProvider(22).invoke() }
    )
}
