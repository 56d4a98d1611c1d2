/*
 * Builds the Compose views of a price card: an outer flat card, a content layout with a title and
 * current, minimum and maximum prices, an error overlay with a reload button, and a loading
 * overlay with a spinner. The outer card does not draw its content itself; it hands the price
 * details and its callbacks to ComposableLambda2 and renders whatever that returns. The other
 * views are called separately. None of them holds state, and each runs its action lambdas only
 * from click handlers. The error and loading overlays share the same sizing: full width and a
 * third of the available height.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dk.brarono.common.designsystem.theme.OKTheme as OKThemeAccessor
import app.teldetra.RennoFenPriceContent
import app.teldetra.RennoFenPriceDetails
import app.theme.AppColors
import dk.brarono.common.designsystem.theme.OKTheme
import app.theme.OKTypography
import app.theme.ThemeColors
import dk.ok.android.obrono.R

/**
 * Entry view for the price card. The caller supplies the details and three actions, and the
 * modifier is applied to the outer Card only.
 */
@Composable
fun RennoFenPriceDetailsView(
    priceDetails: RennoFenPriceDetails,
    onGraphDetailsClicked: () -> Unit,
    onReloadClicked: () -> Unit,
    onDetailsClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Zero elevation leaves the card flat, so only the themed background and the 12-radius shape
    // set it apart from the screen.
    Card(
        modifier = modifier,
        shape = OKTheme.shapes.Round12,
        backgroundColor = OKTheme.colors.appColors.cardBackground,
        elevation = 0.0.dp,
    ) {
        // The callbacks are passed in the order graph, details, reload, followed by 0, which is
        // not the order of this function's parameters, so keep these positions aligned if either
        // signature changes. The returned lambda is invoked at once, inside the Card's content
        // slot.
        ComposableLambda2(priceDetails, onGraphDetailsClicked, onDetailsClicked, onReloadClicked, 0)()
    }
}

@Composable
fun PricingContentView(
    content: RennoFenPriceContent,
    onPriceDetailsClicked: () -> Unit,
    onDetailsClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The top padding of 14dp is smaller than the 16dp on the other sides.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.padding(start = 16.0.dp, top = 14.0.dp, end = 16.0.dp, bottom = 16.0.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom,
            modifier = Modifier.padding(bottom = 2.3.dp)) {
            // weight(1f) gives the title whatever width the price label does not need, so a long
            // title wraps instead of pushing the label out of the row. priceWithDataAmount is
            // formatted into the string resource.
            Text(
                text = stringResource(R.string.EV_HOME_PRICE_CONTENT_TITLE, content.priceWithDataAmount),
                style = OKTypography.title,
                color = ThemeColors.Navy100,
                modifier = Modifier.weight(1f),
            )

            Text(
                text = stringResource(R.string.EV_HOME_PRICE_CONTENT_PRICE_TITLE),
                style = OKTypography.priceTitle,
                color = ThemeColors.Brown100,
                modifier = Modifier.padding(top = 2.dp),
            )
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.padding(top = 18.0.dp)
        ) {
            // The current, minimum and maximum groups share one layout: a group title, then the
            // value 3dp below it, with 37dp of space after each group.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(end = 37.0.dp)
            ) {
                Text(
                    text = stringResource(R.string.EV_HOME_PRICE_CONTENT_PRICE_GROUP_CURRENT_TITLE),
                    style = OKTypography.groupTitle,
                    color = ThemeColors.Indigo100
                )
                // isBlank is true for both an empty and an all-whitespace value, so "" and "  "
                // both show "-" rather than an empty gap.
                Text(
                    text = if (content.currentPrice.isBlank()) "-" else content.currentPrice,
                    style = OKTypography.value,
                    color = ThemeColors.Navy100,
                    modifier = Modifier.padding(top = 3.0.dp)
                )
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(end = 37.0.dp)
            ) {
                Text(
                    text = stringResource(R.string.EV_HOME_PRICE_CONTENT_PRICE_GROUP_MIN_TITLE),
                    style = OKTypography.groupTitle,
                    color = ThemeColors.Indigo100,
                )
                Text(
                    text = if (content.minPrice.isBlank()) "-" else content.minPrice,
                    style = OKTypography.value,
                    color = ThemeColors.Navy100,
                    modifier = Modifier.padding(top = 3.0.dp)
                )
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(end = 37.0.dp)
            ) {
                Text(
                    text = stringResource(R.string.EV_HOME_PRICE_CONTENT_PRICE_GROUP_MAX_TITLE),
                    style = OKTypography.groupTitle,
                    color = ThemeColors.Indigo100,
                )
                Text(
                    text = if (content.maxPrice.isBlank()) "-" else content.maxPrice,
                    style = OKTypography.value,
                    color = ThemeColors.Navy100,
                    modifier = Modifier.padding(top = 3.0.dp)
                )
            }
            // The weighted Spacer takes all leftover row width. With 300dp left after the three
            // groups and a 60dp link, the Spacer gets 240dp, which pins the link to the right
            // edge.
            Spacer(
                modifier = Modifier
                    .weight(1.0f)
            )
            // align(Bottom) overrides the row's Top alignment for this link only, so it lines up
            // with the price values rather than with the group titles.
            Text(
                text = stringResource(R.string.EV_HOME_OVERVIEW_SEE_MORE),
                style = OKTypography.value,
                color = OKThemeAccessor.okCviColors.primary,
                modifier = Modifier
                    .align(Alignment.Bottom)
                    .clickable { onDetailsClicked() }
            )
        }
    }
}

/**
 * Error overlay with a centred message and a tappable card that calls onReloadClicked.
 */
@Composable
fun PricingErrorView(
    modifier: Modifier = Modifier,
    onReloadClicked: () -> Unit,
) {
    // fillMaxHeight(0.33f) takes a third of the maximum height. For example, a 300dp bound gives
    // 99dp.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .background(AppColors.overlayBackground)
            .fillMaxHeight(0.33f)
            .fillMaxWidth()
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
        ) {
            Text(
                text = stringResource(R.string.EV_HOME_PRICE_ERROR_TITLE),
                textAlign = TextAlign.Center,
                style = OKTypography.error.copy(
                    color = ThemeColors.Indigo100,
                    lineHeight = 18.sp
                )
            )
            // padding comes before clickable, so the 16dp gap above the card lies outside the
            // tappable area, and only the card itself responds.
            Card(
                shape = RoundedCornerShape(4.0.dp),
                backgroundColor = AppColors.errorCardBackground,
                modifier = Modifier
                    .padding(top = 16.0.dp)
                    .clickable { onReloadClicked() }
            ) {
                Text(
                    text = stringResource(R.string.EV_HOME_PRICE_ERROR_RELOAD_BUTTON),
                    textAlign = TextAlign.Center,
                    style = OKTypography.button.copy(color = ThemeColors.OKBlue, fontSize = 17.sp),
                    modifier = Modifier.padding(vertical = 16.0.dp, horizontal = 32.0.dp)
                )
            }
        }
    }
}

/**
 * Loading overlay, sized like the error overlay, with a small centred spinner.
 */
@Composable
fun PricingLoadingView(
    modifier: Modifier = Modifier,
) {
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .background(OKTheme.colors.appColors.overlayBackground)
            .fillMaxHeight(0.33f)
            .fillMaxWidth()
    ) {
        // Because padding is applied before size, the spinner draws at 24dp but takes up 24 + 2×15
        // = 54dp in the layout.
        CircularProgressIndicator(
            color = AppColors.progressColor,
            strokeWidth = 2.0.dp,
            modifier = Modifier
                .padding(15.0.dp)
                .size(24.0.dp)
        )
    }
}
