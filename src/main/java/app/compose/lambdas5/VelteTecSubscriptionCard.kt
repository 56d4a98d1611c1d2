/*
 * Builds a tappable subscription promotion card in Jetpack Compose. subscriptionCard hands a
 * padded subscriptionContent to PromotionCardContainer.showServiceCard and passes the caller's
 * click handler and modifier straight through. The content stacks a header, where the text sits
 * over a cropped image, above a body holding the car name and a bottom row. That row shows a label
 * built from the time frame and a pill from capsule around the wash hall amount. No state is held:
 * every value arrives as a parameter, so the card is recomposed when its inputs change.
 */
package app.compose.lambdas5

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.l5_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dk.brarono.common.designsystem.theme.OKTheme
import app.ui.common.HSpacer
import app.ui.common.VSpacer
import dk.ok.android.obrono.R

@Composable
fun subscriptionCard(
    subscriptionType: String,
    carName: String,
    washHallsAmount: String,
    subscriptionTimeFrame: String,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The outer modifier goes to the container, while the content only gets 12dp horizontal
    // padding, so callers size and place the whole card.
    PromotionCardContainer.showServiceCard(
        content = {
            subscriptionContent(
                subscriptionType = subscriptionType,
                carName = carName,
                washHallsAmount = washHallsAmount,
                subscriptionTimeFrame = subscriptionTimeFrame,
                modifier = Modifier.padding(horizontal = 12.dp)
            )
        },
        onClick = onClick,
        modifier = modifier
    )
}

@Composable
fun subscriptionContent(
    subscriptionType: String,
    carName: String,
    washHallsAmount: String,
    subscriptionTimeFrame: String,
    modifier: Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        VSpacer(4.dp)
        // Children of a Box are drawn in order, so the title column is painted over the image.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // A null contentDescription makes the image decorative, so screen readers skip it;
            // Crop with TopCenter fills the full width and trims only the lower part of the
            // picture that overflows the 99dp height.
            Image(
                painter = painterResource(R.drawable.image_profile_free_wash),
                contentDescription = null,
                modifier = l5_2.g(
                    Modifier
                        .padding(horizontal = 4.dp)
                        .fillMaxWidth(),
                    8.dp
                ).height(99.dp),
                alignment = Alignment.TopCenter,
                contentScale = ContentScale.Crop
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.free_wash),
                    color = OKTheme.palette.textPrimary,
                    style = OKTheme.typography.title,
                )
                Text(
                    text = subscriptionType,
                    color = OKTheme.palette.Navy100,
                    style = OKTheme.typography.body,
                )
            }
        }
        Column(
            modifier = Modifier.padding(horizontal = 14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            VSpacer(8.dp)

            Text(
                text = carName,
                color = OKTheme.palette.Navy100,
                style = OKTheme.typography.subtitle,
            )
            // When the column's height is bounded, this weighted spacer takes the space the other
            // children leave, which pushes the row below it down to the bottom edge.
            Spacer(modifier = Modifier.weight(1f))

            Row(
                modifier = Modifier
                    .padding(bottom = 12.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom,
            ) {
                // The time frame is passed as the format argument of the string resource; the 13sp
                // line height keeps a wrapped label compact beside the pill.
                Text(
                    text = stringResource(R.string.wash_hall_amount, subscriptionTimeFrame),
                    style = OKTheme.typography.body.copy(lineHeight = 13.sp),
                )
                HSpacer(8.dp)
                capsule(
                    content = {
                        Text(
                            text = washHallsAmount,
                        )
                    },
                    modifier = Modifier,
                )
            }
        }
    }
}

@Composable
fun capsule(
    content: @Composable RowScope.() -> Unit,
    modifier: Modifier,
    color: Color = OKTheme.colors.appColors.background,
) {
    // Modifier order matters here. The clip comes before the background, so the fill takes the
    // rounded shape. The padding comes after it, so the spacing sits inside the colored area. The
    // 24dp height, less 4dp of padding top and bottom, leaves 16dp for content, and 50 percent
    // corners give a 12dp radius, which makes a full pill.
    Row(
        modifier = modifier
            .then(Modifier.height(24.dp))
            .clip(RoundedCornerShape(50))
            .background(color = color)
            .padding(PaddingValues(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}
