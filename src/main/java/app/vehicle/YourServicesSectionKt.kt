/*
 * Renders a titled list of wash subscription cards for one car and reports taps back to the
 * caller. YourServicesSection walks the subscription list and builds each card's headline and
 * subtitle from it. It then hands every card two closures that capture that subscription, so
 * WashServiceCard only deals with strings and plain callbacks. The caller owns all state, and each
 * tap is forwarded through onCardClick or onEditClick.
 */
package app.vehicle

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.g
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.screens.EditButton
import app.ui.common.VSpacer
import app.ui.components.advancedShadow
import app.ui.components.clickableOnce
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.jalverex.entities.VelteTecSubscription

@Composable
fun YourServicesSection(
    carName: String,
    jalveRex: List<VelteTecSubscription>,
    modifier: Modifier,
    onCardClick: (VelteTecSubscription) -> Unit,
    onEditClick: (VelteTecSubscription) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.car_details_your_services_section_title),
            color = OKTheme.appCviColors.indigo100,
            style = OKTheme.cviTypography.sectionTitleStyle
        )
        // One card is emitted per subscription, in list order, and each card has 12.dp of top
        // padding. An empty list leaves only the title and the trailing spacer. The headline joins
        // the localized free_wash text and descriptionTitle with a single space, so text "A" and
        // title "B" give "A B".
        jalveRex.forEach { subscription ->
            WashServiceCard(
                modifier = Modifier.padding(top = 12.dp),
                headline = "${stringResource(R.string.free_wash)} ${subscription.descriptionTitle}",
                subtitle = subscription.title,
                carName = carName,
                onClick = { onCardClick(subscription) },
                onEditClick = { onEditClick(subscription) }
            )
        }
        // This spacer comes after the last card, so the section always ends with 16.dp of extra
        // space, even when the list is empty.
        VSpacer(16.dp)
    }
}

/**
 * Draws one subscription card: a header with image, headline and subtitle, then a row with the car
 * name and an edit button. The card and the edit button have separate callbacks.
 */
@Composable
fun WashServiceCard(
    headline: String,
    subtitle: String,
    carName: String,
    modifier: Modifier,
    onClick: () -> Unit,
    onEditClick: () -> Unit,
) {
    // The modifier chain applies in order: caller modifier, shadow, g(12f), surface background,
    // then the click handler with a ripple.
    Column(
        modifier = modifier
            .advancedShadow(
                shadow = OKTheme.shadows.card,
            )
            .g(12f)
            .background(OKTheme.appCviColors.surface)
            .clickableOnce(
                indication = ripple(),
                onClick = onClick,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header image over a tint that fades out towards the bottom
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp)
                .padding(top = 4.dp)
                .g(8f)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            OKTheme.cviColors.imageGradient,
                            OKTheme.cviColors.imageGradient.copy(alpha = .17f),
                            OKTheme.cviColors.imageGradient.copy(alpha = .0f),
                        ),
                    )
                ),
            contentAlignment = Alignment.TopStart
        ){
            // matchParentSize does not add to the Box's measured size, so the Box's height comes
            // from the text column below. The image is then cropped to that area, anchored at the
            // top centre so the bottom and sides are trimmed first.
            Image(
                modifier = Modifier.matchParentSize(),
                painter = painterResource(R.drawable.image_free_wash_medium),
                alignment = Alignment.TopCenter,
                contentDescription = stringResource(R.string.wash_subscription_image),
                contentScale = ContentScale.Crop
            )
            // The text is pinned to the bottom-left of the header, and its padding (29.dp top,
            // 27.dp bottom) sets the header's minimum height around the two text lines.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 16.dp, end = 16.dp, top = 29.dp, bottom = 27.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ){
                Text(
                    text = headline,
                    color = OKTheme.cviColors.onImage,
                    style = OKTheme.cviTypography.titleStyle
                )
                VSpacer(2.dp)
                Text(
                    text = subtitle,
                    color = OKTheme.appCviColors.navy100,
                    style = OKTheme.cviTypography.subtitleStyle
                )
                VSpacer(3.dp)
            }
        }
        // SpaceBetween places the car name at the start of the row and the edit button at the end.
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 21.dp, top = 12.dp, end = 20.dp, bottom = 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top){
            Text(
                text = carName,
                color = OKTheme.statusColors.secondary,
                style = OKTheme.cviTypography.carStyle
            )
            // The edit button receives only onEditClick, which is separate from the onClick
            // handler set on the whole card.
            EditButton(onClick = onEditClick)
        }
    }
}
