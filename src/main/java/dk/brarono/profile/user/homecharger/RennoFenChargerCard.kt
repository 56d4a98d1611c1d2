/*
 * Draws a fixed-width, clickable home-charger card in Jetpack Compose. It stacks four sections: a
 * status header with an icon, the charger's name and shortened address, a pricing panel, and two
 * action buttons. RennoFenChargerCard splits the incoming data across these sections and passes
 * its callbacks down unchanged. The pricing panel branches on the type of the pricing state
 * (HomeChargerPricingData, HomeChargerPaymentType or ClickHandler) to pick its text, its bar chart
 * and its retry button. The composables keep no state of their own beyond what Compose holds for
 * the animations.
 */
package dk.brarono.profile.user.homecharger

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.OKGrayButton
import app.ui.components.advancedShadow
import chart.bar.SimpleBarChartData
import chart.bar.SimpleBarChartEntry
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import app.theme.toBrush
import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.profile.user.homecharger.Data as HomeChargerPricingData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Wires the card's callbacks to its parts: onCardClick goes to the whole card, onSeeMoreClick to
 * the pricing panel, onRetryPricingClick to the retry button, and onConfirmationClick and
 * onScheduleClick to the charge-now and schedule buttons.
 */
@Composable
fun RennoFenChargerCard(
    data: RennoFenChargerCardData,
    onScheduleClick: () -> Unit,
    onConfirmationClick: () -> Unit,
    onCardClick: () -> Unit,
    onRetryPricingClick: () -> Unit,
    onSeeMoreClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    RennoFenChargerCardContainer(
        onClick = onCardClick,
        modifier = modifier,
        content = {
            StatusHeaderSection(connector = data.charger.connectors.firstOrNull())

            ChargerInfoSection(charger = data.charger)

            PricingSection(
                pricingState = data.pricingState,
                onClick = onSeeMoreClick,
                onRetryPricingClick = onRetryPricingClick
            )

            ButtonsSection(
                onChargeClick = onConfirmationClick,
                onScheduleClick = onScheduleClick
            )
        }
    )
}

@Composable
fun RennoFenChargerCardContainer(
    onClick: () -> Unit,
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // The caller's modifier comes first, so its settings apply outside the fixed 320 dp width. The
    // shadow is applied before the clip so that the rounded clip does not cut the shadow away.
    val modifierContainer = modifier
        .width(320.dp)
        .heightIn(min = CardMinHeight)
        .advancedShadow(OKTheme.shadows.card)
        .clip(OKTheme.shapes.Round12)
        .background(OKTheme.appCviColors.Surface)

    // Clickable comes after the clip so the press ripple stays inside the rounded corners, and
    // before the padding so the padded edge is also touchable. SpaceBetween spreads any height
    // beyond CardMinHeight into the gaps between sections.
    Column(
        modifier = modifierContainer
            .clickable(onClick = onClick)
            .padding(18.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
        content = content
    )
}

@Composable
private fun StatusHeaderSection(connector: RennoFenConnector?) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The status fades over 300 ms whenever the connector value changes, comparing the old and
        // new values by equality.
        Crossfade(
            targetState = connector,
            animationSpec = tween(durationMillis = 300),
            label = "StatusTextCrossfade"
        ) { item ->
            HomeChargerStatusBinding(item = item)
        }

        Image(
            painter = painterResource(id = dk.brarono.okbilistkit.R.drawable.icon_service_homecharging_extralarge),
            contentDescription = stringResource(R.string.home_charger_icon_description),
            modifier = Modifier.size(46.dp)
        )
    }
}

@Composable
private fun ChargerInfoSection(charger: RennoFenCharger) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A charger without a name shows no name line, and the address moves up in its place.
        charger.name?.let { name ->
            Text(
                text = name,
                modifier = Modifier.paddingFromBaseline(bottom = 10.dp),
                color = OKTheme.appCviColors.Navy100,
                style = OKTheme.cviTypography.nameStyle
            )
        }

        charger.address?.let { address ->
            // Only the part before the first comma is shown
            val displayAddress = address.indexOf(",").let { index ->
                if (index != -1) address.substring(0, index) else address
            }
            Text(
                text = displayAddress,
                color = OKTheme.appCviColors.SecondaryText,
                style = OKTheme.cviTypography.addressStyle
            )
        }
    }
}

@Composable
private fun PricingSection(
    pricingState: HomeChargerBase,
    onClick: () -> Unit,
    onRetryPricingClick: () -> Unit
) {
    // The panel, with its see-more row, is clickable only in the HomeChargerPricingData state; the
    // other two states show text but ignore taps on the panel.
    val isPricingAvailable = pricingState is HomeChargerPricingData

    val chartData = when (pricingState) {
        is HomeChargerPricingData -> {
            val pricing = pricingState.pricing
            val cheapestHours = pricingState.cheapestHours
            // A null pricing object or an empty hour list gives no chart, and the chart box below
            // stays empty.
            if (pricing?.hourPrices.isNullOrEmpty()) {
                null
            } else {
                val hourPrices = pricing?.hourPrices.orEmpty()
                // Bars are scaled relative to the highest hourly price
                val maxPrice = hourPrices.maxOfOrNull { it.priceInOre }?.takeIf { it > 0 } ?: 1
                // Cheapest hours without a time are dropped. Hour bars are matched to this set by
                // exact Date equality, so a time that differs even by seconds does not count as
                // cheap.
                val cheapestTimes = cheapestHours?.mapNotNull { price -> price.time }?.toSet() ?: emptySet()
                // "HH" gives a two-digit, 24-hour hour in the device's default time zone, such as
                // "07" or "19".
                val hourFormat = SimpleDateFormat("HH", Locale.getDefault())
                val chartEntries = hourPrices.map { price ->
                    val isCheap = price.time?.let { time -> time in cheapestTimes } ?: false
                    // An hour with no time is plotted at the current time with an empty label, but
                    // keeps its price-based height.
                    SimpleBarChartEntry(
                        value = price.priceInOre.toFloat(),
                        relativeHeight = (price.priceInOre.toFloat() / maxPrice) * 0.9f,
                        time = price.time ?: Date(),
                        label = price.time?.let { hourFormat.format(it) } ?: "",
                        barColor = if (isCheap) {
                            // Cheap hours use the theme's cheapBar brush; every other hour uses
                            // the fixed colour below.
                            OKTheme.okCviColors.cheapBar.toBrush()
                        } else {
                            Color(0xFFF1C9B1).toBrush()
                        }
                    )
                }
                SimpleBarChartData(chartEntries, null, null)
            }
        }
        is HomeChargerPaymentType -> {
            null
        }
        is ClickHandler -> {
            null
        }
        else -> throw NoWhenBranchMatchedException()
    }

    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .border(1.dp, OKTheme.appCviColors.Sand100, RoundedCornerShape(12.dp))
            .clickable(enabled = isPricingAvailable, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 13.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Setting both minLines and maxLines to 2 keeps the title two lines tall, so the panel
            // height does not depend on the title's wording.
            Text(
                text = stringResource(R.string.home_charger_cheapest_hours_title),
                style = OKTheme.cviTypography.titleStyle.copy(lineHeight = 19.sp),
                color = OKTheme.appCviColors.Navy100,
                maxLines = 2,
                minLines = 2,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(0.5f)
            )

            Spacer(modifier = Modifier.width(16.dp))

            // Each state yields the right-hand text, its style and its colour as a Triple,
            // destructured into three values.
            val (text, style, color) = when (pricingState) {
                is HomeChargerPricingData -> {
                    val cheapestHours = pricingState.cheapestHours
                    val timeRangeText =
                        if (cheapestHours != null && cheapestHours.size >= 2) {
                            val hourFormat = SimpleDateFormat("HH", Locale.getDefault())
                            // The range's start and end come from the first and last entries in
                            // their given order, with no sorting, so the list is expected in time
                            // order.
                            val start = cheapestHours.firstOrNull()?.time?.let { hourFormat.format(it) }
                            // The range ends one hour after the start of the last cheap hour
                            val end = cheapestHours.lastOrNull()?.time?.let { time ->
                                val calendar = Calendar.getInstance().apply {
                                    this.time = time
                                    add(Calendar.HOUR_OF_DAY, 1)
                                }
                                hourFormat.format(calendar.time)
                            }
                            if (start != null && end != null) "$start - $end" else null
                        } else {
                            null
                        }
                    // A missing start or end time also ends up as an empty string here, which
                    // hides the text.
                    Triple(timeRangeText ?: "", OKTheme.cviTypography.rangeStyle, OKTheme.appCviColors.Navy100)
                }
                is HomeChargerPaymentType -> {
                    // This state shows the awaiting string in amber and draws no chart.
                    Triple(
                        stringResource(R.string.home_charger_awaiting),
                        OKTheme.cviTypography.addressStyle,
                        OKTheme.appCviColors.Amber100
                    )
                }
                is ClickHandler -> {
                    // This state shows the error string in pink, and the retry button appears
                    // below.
                    Triple(
                        stringResource(R.string.ERROR),
                        OKTheme.cviTypography.errorStyle,
                        OKTheme.appCviColors.Pink100
                    )
                }
                else -> throw NoWhenBranchMatchedException()
            }

            // Skipping empty text avoids leaving 12 dp of bottom padding with nothing in it.
            if (text.isNotEmpty()) {
                Text(
                    text = text,
                    style = style,
                    color = color,
                    textAlign = TextAlign.End,
                    maxLines = 1,
                    modifier = Modifier.padding(bottom = 12.dp)
                )
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The see-more row aligns to the bottom of the row while the chart box aligns to the
            // top, so the two sit at opposite corners.
            Row(
                modifier = Modifier.align(Alignment.Bottom),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.home_charger_see_more),
                    color = OKTheme.appCviColors.Navy100,
                    maxLines = 1,
                    style = OKTheme.cviTypography.seeMoreStyle
                )
                Spacer(modifier = Modifier.width(4.dp))
                Icon(
                    painter = painterResource(id = dk.brarono.okbilistkit.R.drawable.icon_external_link),
                    contentDescription = stringResource(R.string.home_charger_see_more_description)
                )
            }

            Box(
                modifier = Modifier
                    .align(Alignment.Top)
                    .height(38.dp)
                    .padding(bottom = 2.dp),
                contentAlignment = Alignment.Center
            ) {
                // chartData is non-null only in the HomeChargerPricingData state with at least one
                // hour price, so the chart never shows alongside the retry button.
                if (chartData != null) {
                    // Keying the content on the state's class means the fade runs only when the
                    // state changes type; new values of the same type redraw without a fade.
                    AnimatedContent(
                        targetState = pricingState,
                        transitionSpec = { fadeIn() togetherWith fadeOut() },
                        contentAlignment = Alignment.BottomCenter,
                        contentKey = { it::class }
                    ) {
                        with(PricingAnimatedContent(chartData, 38.dp, pricingState)) { invoke(it) }
                    }
                }

                // The retry button appears only in the ClickHandler state and calls
                // onRetryPricingClick, separately from the panel's own click, which is disabled in
                // this state.
                if (pricingState is ClickHandler) {
                    Box(
                        modifier = Modifier
                            .heightIn(min = 25.dp)
                            .background(OKTheme.appCviColors.Rose100, RoundedCornerShape(20))
                            .clip(RoundedCornerShape(20))
                            .clickable(onClick = onRetryPricingClick),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.home_charger_retry),
                            modifier = Modifier.padding(8.dp),
                            style = OKTheme.cviTypography.retryStyle
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun ButtonsSection(
    onChargeClick: () -> Unit,
    onScheduleClick: () -> Unit
) {
    // Giving both buttons weight 1 splits the remaining width equally between them after the 8 dp
    // spacer.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        OKGrayButton(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.home_charger_charge_now),
            onClick = onChargeClick
        )

        Spacer(modifier = Modifier.width(8.dp))

        OKGrayButton(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.home_charger_schedule_action),
            onClick = onScheduleClick
        )
    }
}
