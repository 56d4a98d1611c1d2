/*
 * Renders a fixed-height price card from a ProgressEvent: an error message with a retry button, a
 * loading shimmer, or a price title above an hourly bar chart. It also works as a three-argument
 * function object whose invoke picks, by variant, one of three content lambdas and passes along
 * the click and retry callbacks. Variant 0 casts its arguments to an event, a Composer and an Int
 * and runs the card body. Any other variant casts them to a LazyItemScope, a Composer and an Int
 * and hands them, with both callbacks, to commonContentQrItem or scannerSectionItem.
 */
package app.pricechart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.material3.l5_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import chart.bar.SimpleBarChartData
import chart.bar.SimpleBarChartEntry
import app.ui.common.VSpacer
import dk.ok.android.obrono.R
import dk.brarono.evcharging.pricing.paddedHour
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.theme.AppSpacing
import app.theme.ButtonStyles
import app.theme.OKThemeLocals
import app.theme.ThemeColors
import app.theme.Typography2
import app.ui.components.clickableOnce
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.commonContentQrItem
import shape.dk.okbil.pages.multiplestations.evcharging.scannerSectionItem
import app.theme2.TryAgainButton
import ui2.LoadingShimmerEffect
import app.teldetra.RennoFenPriceContent
import app.teldetra.ProgressEvent
import app.teldetra.ProgressIdleEvent
import app.teldetra.ProgressStopEvent
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The two callbacks are shared by every variant: the card body uses onClick for the see-details
 * area and onRetry for the error button, and the other variants receive both unchanged.
 */
class PriceOverviewChartContent(
    val onClick: () -> Unit,
    val onRetry: () -> Unit,
    // Selects which of the merged content lambdas this instance runs.
    val variant: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Held as a composable lambda value, not a direct call, so that invoke can cast it to its
     * (value, Composer, changed) shape and call it with the arguments it is given.
     */
    private val statusContent: @Composable (ProgressEvent) -> Unit = { status ->
        PriceOverviewChartCardBody(status = status)
    }

    @Composable
    private fun PriceOverviewChartCardBody(
        status: ProgressEvent,
    ) {
        // The required height of 178.dp keeps the card the same size in all three states, so
        // switching between error, shimmer and chart does not change the layout around it.
        Box(modifier = Modifier.requiredHeight(178.dp), contentAlignment = Alignment.TopStart) {
            // ProgressIdleEvent shows the error title with a retry button, ProgressStopEvent shows
            // the loading shimmer, and RennoFenPriceContent shows the price chart.
            when (status) {
                is ProgressIdleEvent -> Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.EV_HOME_PRICE_ERROR_TITLE),
                        color = OKThemeLocals.LocalAppCviColors.current.Navy100,
                        style = OKThemeLocals.LocalCviTypography.current.cardTitle
                    )

                    VSpacer(12.dp)

                    // The minimum width and height keep the retry button at a usable size even if
                    // its label is short; tapping it calls onRetry.
                    TryAgainButton(
                        Modifier.sizeIn(minWidth = 96.dp, minHeight = 42.dp),
                        ButtonStyles.secondary,
                        onRetry
                    )
                }

                is ProgressStopEvent -> Box(modifier = Modifier.padding(16.dp), contentAlignment = Alignment.TopStart)
                {
                    // The null first argument and the ComposableLambdas.Content lambda are passed
                    // as they stand; the cast gives the lambda the brush-taking content type this
                    // call expects.
                    LoadingShimmerEffect(
                        null,
                        ComposableLambdas.Content as @Composable (() -> androidx.compose.ui.graphics.Brush) -> Unit
                    )
                }

                is RennoFenPriceContent -> Column(
                    modifier = Modifier.padding(bottom = 14.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Bottom,
                    ) {
                        // The first entry of prices is treated as the current price; if the list
                        // is empty, the title shows only its base string with no emphasised price
                        // or suffix.
                        val currentPrice = status.prices.firstOrNull()

                        Text(
                            text = buildAnnotatedString {
                                append(stringResource(R.string.EV_HOME_PRICE_CARD_TITLE))

                                if (currentPrice != null) {
                                    withStyle(
                                        style = SpanStyle(fontWeight = Typography2.emphasized.fontWeight)
                                    ) {
                                        append(" ")

                                        // Negative prices are shown as zero, and the øre value is
                                        // divided by 100 before formatting, so 250 becomes 2.5 and
                                        // -40 becomes 0.
                                        append(
                                            DanishNumberFormat.priceFormat.format(
                                                (if (currentPrice.priceInOre < 0) 0 else currentPrice.priceInOre) / 100f
                                            )
                                        )

                                        append(" ")

                                        append(stringResource(R.string.EV_HOME_PRICE_CARD_TITLE_SUFFIX))
                                    }
                                }
                            },
                            modifier = Modifier.padding(
                                start = 16.dp,
                                bottom = 16.dp,
                            ),
                            color = OkThemeAccess.appCviColors.Navy100,
                            style = OkThemeAccess.cviTypography.cardTitle
                        )

                        // Only this see-details area is clickable, through clickableOnce, and it
                        // calls onClick; its label is drawn at the bottom centre of the 54.dp-high
                        // box.
                        Box(
                            modifier = l5_2.g(Modifier.height(54.dp), 4)
                                .clickableOnce(
                                    onClick = {
                                        onClick()
                                    }
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Text(
                                text = stringResource(
                                    R.string.EV_HOME_OVERVIEW_SEE_DETAILS
                                ),
                                modifier = Modifier
                                    .padding(
                                        horizontal = 16.dp,
                                    )
                                    .padding(
                                        bottom = 16.dp,
                                    )
                                    .align(
                                        Alignment.BottomCenter
                                    ),
                                color = OkThemeAccess.colors.linkColor,
                                style = Typography2.emphasized
                            )

                        }
                    }

                    // Starts from the largest raw price, clamped to at least 0, and is 0 when the
                    // list is empty; it is the scale for every bar's height below.
                    val maxPrice = status.prices
                        .maxOfOrNull { it.priceInOre }
                        ?.coerceAtLeast(0) ?: 0

                    // Gives the hour of the first price's time in the default calendar; if the
                    // list is empty or that time is null, it falls back to the current hour from a
                    // calendar made with the Danish locale.
                    val startHour =
                        status.prices.firstOrNull()?.time?.let {
                            Calendar.getInstance().apply { time = it }
                                .get(Calendar.HOUR_OF_DAY)
                        } ?: Calendar.getInstance(Locale("da", "DK"))
                            .get(Calendar.HOUR_OF_DAY)

                    val chartEntries: List<SimpleBarChartEntry> = status.prices
                        .mapIndexed { index, electricityPriceDefinition ->
                            val hourPrice =
                                if (electricityPriceDefinition.priceInOre < 0) 0 else electricityPriceDefinition.priceInOre

                            // Each negative price counts as 0 for both the value and the height;
                            // with a max of 200 and a price of 100 the height is 100 / 200 × 0.9 =
                            // 0.45, so the tallest bar reaches 0.9. The label is startHour plus
                            // the index, for example 14 + 2 = 16 passed to paddedHour. A null time
                            // becomes the current Date. The first bar is coloured red and the
                            // others amber to mark the current hour.
                            SimpleBarChartEntry(
                                value = hourPrice.toFloat() / 100f,
                                relativeHeight = if (maxPrice == 0) 0f else (hourPrice.toFloat() / maxPrice) * 0.9f,
                                time = electricityPriceDefinition.time ?: Date(),
                                label = paddedHour(startHour + index),
                                barColor = if (index == 0) { AppSpacing.gradientOf(ThemeColors.Red100) } else AppSpacing.gradientOf(
                                    ThemeColors.Amber100
                                ),
                                xAxisTextColor = if (index == 0) ThemeColors.Navy100 else ThemeColors.Brown100,
                                barValueTextColor = if (index == 0) ThemeColors.Red100 else ThemeColors.Brown100,
                            )
                        }

                    // The two null arguments are left unset, and the chart fills the remaining
                    // height of the fixed-height box, inset by 16.dp on each side.
                    PriceOverviewChart(
                        SimpleBarChartData(
                            chartEntries,
                            null,
                            null,
                        ),
                        Modifier
                            .fillMaxHeight()
                            .padding(
                                horizontal = 16.dp,
                            )
                    )
                }
            }
        }
    }

    /**
     * A wrong argument type for the chosen variant fails its cast with a ClassCastException;
     * variant 0 returns Unit, and the other branches return whatever their item function returns.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        when (variant) {
            0 -> {
                // The composable lambda is called through its compiled (value, Composer, changed) form.
                @Suppress("UNCHECKED_CAST")
                (statusContent as (ProgressEvent, Composer, Int) -> Unit)(p1 as ProgressEvent, p2 as Composer, p3 as Int)
                Unit
            }
            // Variant 1 builds commonContentQrItem; any variant other than 0 or 1 falls through to
            // scannerSectionItem, so an unexpected number still renders the scanner section.
            1 -> commonContentQrItem(onClick, onRetry, p1 as LazyItemScope, p2 as Composer, p3 as Int)
            else -> scannerSectionItem(onClick, onRetry, p1 as LazyItemScope, p2 as Composer, p3 as Int)
        }
}
