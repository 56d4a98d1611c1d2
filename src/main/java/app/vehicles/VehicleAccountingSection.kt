/*
 * Renders a vehicle accounting section: a title row with a "see all" action, then either an info
 * card for the error, loading or empty states, or a horizontally snapping row of chart cards. Each
 * chart card turns its bar points into exactly three slots aligned to the last three calendar
 * months. It then derives each bar's height from the card's vertical maximum and animates bars
 * from zero while the section is visible. Height scaling, value labels and month labels come from
 * small private helpers, and VehicleAccountingBar draws one bar with its labels.
 */
package app.vehicles

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.HSpacer
import app.ui.common.VSpacer
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import dk.ok.android.obrono.R
import dk.brarono.consumption_overview_domain.BrareRixColorScheme
import dk.brarono.consumption_overview_domain.BrareRixSheetVariant
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import app.theme.AppFonts
import app.ui.components.advancedShadow
import app.ui.components.rememberSlowSnapFlingBehavior
import vehicleinfo.pricePerDescription

/**
 * Chooses the body from the runtime type of state; isVisible is passed to every card so bars
 * animate only while the section is shown, and onItemClick receives the clicked card's id name.
 */
@Composable
fun VehicleAccountingSection(
    state: BrareRixBase,
    onItemClick: (String) -> Unit,
    isVisible: Boolean,
    modifier: Modifier = Modifier,
    onSeeAll: () -> Unit,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Section Title
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.vehicle_accounting),
                style = OkThemeAccess.typography.sectionTitleStyle,
                modifier = Modifier.padding(start = 20.dp)
            )
            // Clip comes before clickable so the ripple follows the medium shape; the outer end
            // padding is a margin, and the inner padding enlarges the touch area around the text.
            Box(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .clip(OkThemeAccess.shapes.Medium)
                    .clickable(onClick = onSeeAll)
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = stringResource(R.string.see_all),
                    style = OkThemeAccess.typography.sectionTitleStyle,
                    color = OkThemeAccess.colors.lavender
                )
            }
        }

        VSpacer(12.dp)

        // Which list state shows the error card and which shows the empty card is decided here.
        // The chart row appears only for VehicleAccountingContent with at least one card.
        when (state) {
            is VehicleAccountingError -> VehicleAccountingErrorState()
            is VehicleAccountingLoading, VehicleAccountingEmpty -> VehicleAccountingEmptyState()
            is VehicleAccountingContent -> {
                if (state.cards.isEmpty()) {
                    VehicleAccountingEmptyState()
                } else {
                    // The list state is remembered here because both the LazyRow and the snap
                    // fling behavior must share the same instance.
                    val listState = rememberLazyListState()
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        state = listState,
                        contentPadding = PaddingValues(horizontal = 20.dp),
                        horizontalArrangement = Arrangement.spacedBy(15.dp),
                        flingBehavior = rememberSlowSnapFlingBehavior(listState),
                    ) {
                        items(state.cards.size) { index ->
                            val vehicle = state.cards[index]
                            // Each card reports its own sheet id, so the click handler needs no
                            // index lookup.
                            VehicleAccountingChartCard(
                                chart = vehicle,
                                animate = isVisible,
                                onClick = { onItemClick(vehicle.id.name) }
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun VehicleAccountingEmptyState() {
    // Uses the section title as the heading and the empty-accounting text as the message; loading
    // also lands here.
    VehicleAccountingInfoState(
        title = stringResource(R.string.vehicle_accounting),
        description = stringResource(R.string.accounting_empty)
    )
}

@Composable
private fun VehicleAccountingErrorState() {
    // The error message comes from a different module's resource class than the title.
    VehicleAccountingInfoState(
        title = stringResource(R.string.vehicle_accounting),
        description = stringResource(dk.brarono.okbilistkit.R.string.an_error_occured)
    )
}

/**
 * Draws a full-width info row: a tinted icon tile, then title over description, on a horizontal
 * sand gradient that goes from half alpha to full.
 */
@Composable
private fun VehicleAccountingInfoState(title: String, description: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                // With mergeDescendants, the icon and both texts form one accessibility node, and
                // this block gives it the title as label and the description as value.
                pricePerDescription(
                    label = title,
                    value = description
                )
            }
            .padding(horizontal = 20.dp)
            .heightIn(min = 80.dp)
            .clip(OkThemeAccess.shapes.Large)
            .background(
                Brush.linearGradient(
                    colors = listOf(
                        OkThemeAccess.appCviColors.Sand100.copy(alpha = 0.5f),
                        OkThemeAccess.appCviColors.Sand100
                    )
                )
            )
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(OkThemeAccess.shapes.Large)
                .background(OkThemeAccess.appCviColors.Surface),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.icon_profile_vehicle_data),
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = OkThemeAccess.appCviColors.Cyan100
            )
        }

        HSpacer(14.dp)

        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = OkThemeAccess.typography.captionStyle
            )
            VSpacer(2.dp)
            Text(
                text = description,
                style = OkThemeAccess.typography.bodyStyle,
                color = OkThemeAccess.appCviColors.Cyan100
            )
        }
    }
}

@Composable
private fun VehicleAccountingChartCard(
    chart: VehicleAccountingCardData,
    animate: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The context is read once because the subtitle and the locale for month names both come from
    // it.
    val context = LocalContext.current
    val color = getColorsForScheme(chart.colorScheme)
    // The variant's own string, such as the litre or kWh unit text, is formatted into the card
    // subtitle template.
    val subtitle = context.getString(
        R.string.vehicle_accounting_card_subtitle,
        context.getString(chart.variant.variantTitle())
    )

    val chartHeight = 250.dp
    Box(
        modifier = modifier
            .width(188.dp)
            .height(chartHeight)
            .advancedShadow(OkThemeAccess.shadows.card)
            .clip(OkThemeAccess.shapes.Large)
            .background(OkThemeAccess.appCviColors.Surface)
            .clickable(onClick = onClick)
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(18.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = chart.title,
                style = OkThemeAccess.typography.titleStyle,
            )

            VSpacer(3.dp)

            Text(
                text = subtitle,
                style = OkThemeAccess.typography.subtitleStyle,
                color = OkThemeAccess.appCviColors.Lavender.copy(alpha = 0.5f)
            )

            // The gap between the subtitle and the bars can shrink to 4.dp or grow to 24.dp,
            // depending on the space left in the 250.dp card.
            Spacer(Modifier.heightIn(4.dp, 24.dp))


            val barMinHeight = 27.dp
            val emptyBarHeight = 10.dp

            // weight(1f) gives the bar row all remaining card height. The 45.dp end padding
            // narrows the three weighted bar slots.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(end = 45.dp),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                // Month names use the first configured locale, while the value labels further down
                // use Locale.getDefault().
                val locale = context.resources.configuration.locales[0]
                val monthFormatter = DateTimeFormatter.ofPattern("MMM", locale)
                // The requested months are always the two previous months plus the current one in
                // the system zone, whatever months the data covers. In March this gives jan, feb,
                // mar after shortMonthLabel.
                val currentMonth = YearMonth.now(ZoneId.systemDefault())
                val requestedMonths = listOf(
                    currentMonth.minusMonths(2),
                    currentMonth.minusMonths(1),
                    currentMonth
                )
                val requestedLabels = requestedMonths
                    .map { shortMonthLabel(monthFormatter.format(it)) }

                val count = requestedLabels.size
                // Three bar slots, oldest first. Nothing is charted when there are no points or
                // hasData is false. Extra points keep only the newest three. Short lists are
                // padded with nulls at the front so the newest point sits under the current month:
                // one point p gives [null, null, p].
                val data: List<BarData?> = if (chart.bars.isEmpty() || !chart.hasData) {
                    List(count) { null }
                } else when {
                    chart.bars.size == count -> chart.bars
                    chart.bars.size >= count -> chart.bars.takeLast(count)
                    else -> List(count - chart.bars.size) { null } + chart.bars
                }

                // When every slot is null or has a value of zero or less, every bar gets
                // emptyBarHeight instead of a scaled height.
                val isAllEmpty = data.all { it == null || it.value <= 0.0 }
                // The smallest scaled height among the positive points becomes the height of the
                // null and non-positive slots. With verticalMax 100 and points [null, 50, 100],
                // the heights are 71.dp and 115.dp, so the null slot is also drawn at 71.dp. With
                // no positive point, it falls back to barMinHeight.
                val minBar = data
                    .filterNotNull()
                    .filter { it.value > 0.0 }
                    .minOfOrNull { item -> barHeight(item.value, chart.verticalMax, barMinHeight, emptyBarHeight) }
                    ?: barMinHeight

                data.forEachIndexed { index, point ->

                    val targetHeight = when {
                        isAllEmpty -> emptyBarHeight
                        point != null && point.value > 0.0 -> barHeight(point.value, chart.verticalMax, barMinHeight, emptyBarHeight)
                        else -> minBar
                    }

                    // When animate is false, the target is 0.dp, so bars collapse and grow back to
                    // targetHeight once the section becomes visible again.
                    val animatedHeight by animateDpAsState(
                        targetValue = if (animate) targetHeight else 0.dp
                    )

                    val modifier = Modifier.weight(1f)

                    // Only positive points get a label: 1234.0 gives "1.2k", 56.7 gives "57" and
                    // 0.4 gives "<1". Null, zero and negative points give "", which also makes the
                    // bar transparent.
                    val topLabel = when {
                        point != null && point.value > 0.0 -> {
                            when {
                                point.value >= 1000.0 -> String.format(Locale.getDefault(), "%.1fk", point.value / 1000.0)
                                point.value >= 1.0 -> String.format(Locale.getDefault(), "%.0f", point.value)
                                point.value >= 0.0 && point.value < 1.0 -> "<1"
                                else -> ""
                            }
                        }
                        else -> ""
                    }

                    // A point's own label is used first. Padded null slots fall back to
                    // the requested month at the same index, so slot 0 is two months back.
                    val bottomLabel = if (point?.label != null) {
                        shortMonthLabel(point.label)
                    } else {
                        if (index in requestedLabels.indices) requestedLabels[index] else ""
                    }

                    // Each bar receives its own weight(1f) modifier, so the three bars share the
                    // row width equally.
                    VehicleAccountingBar(color, topLabel, bottomLabel, animatedHeight, modifier)
                }
            }
        }
    }
}

@Composable
private fun getColorsForScheme(scheme: BrareRixColorScheme): Color = when (scheme) {
    BrareRixColorScheme.lightBlue -> OkThemeAccess.okCviColors.lightBlue
    BrareRixColorScheme.darkRed -> OkThemeAccess.okCviColors.darkRed
    BrareRixColorScheme.darkBlue -> OkThemeAccess.okCviColors.darkBlue
    BrareRixColorScheme.darkGreen -> OkThemeAccess.appCviColors.Red100
    BrareRixColorScheme.darkGray -> OkThemeAccess.okCviColors.darkGray
}

/**
 * Scales a value linearly from minHeight up to a 115.dp cap. The ratio is clamped to 0..1, so
 * values above max draw at 115.dp. For example, with max 200, point 100 and minHeight 27.dp, the
 * ratio is 0.5 and the height is 88 * 0.5 + 27 = 71.dp. A max of zero or less returns emptyHeight.
 */
private fun barHeight(point: Double, max: Double, minHeight: Dp, emptyHeight: Dp): Dp {
    if (max <= 0.0) return emptyHeight
    val ratio = (point / max).coerceIn(0.0, 1.0).toFloat()
    // Bars grow from minHeight up to 115.dp in proportion to point / max
    return (115.dp - minHeight) * ratio + minHeight
}

/**
 * Keeps at most the first three characters and lowercases them with the root locale. "September"
 * becomes "sep", and "May" becomes "may".
 */
private fun shortMonthLabel(label: String): String {
    if (label.length <= 3) {
        return label.lowercase(Locale.ROOT)
    }
    return label.take(3).lowercase(Locale.ROOT)
}

/**
 * Gives the string resource id for the unit text of each sheet variant. The when covers every
 * listed variant, and its result feeds the card subtitle.
 */
private fun BrareRixSheetVariant.variantTitle(): Int = when (this) {
    BrareRixSheetVariant.kroner -> R.string.vehicle_accounting_variant_kr
    BrareRixSheetVariant.liter -> R.string.vehicle_accounting_variant_liter
    BrareRixSheetVariant.washAmount -> R.string.vehicle_accounting_variant_number
    BrareRixSheetVariant.minutes -> R.string.vehicle_accounting_variant_min
    BrareRixSheetVariant.kwH -> R.string.vehicle_accounting_variant_kwh
}

/**
 * Draws one bar column: a box of the animated height, then the month label below a 4.dp gap.
 */
@Composable
internal fun VehicleAccountingBar(color: Color, topLabel: String, bottomLabel: String, animatedHeight: Dp, modifier: Modifier) {
    // A blank top label means there is no positive value, so the bar is drawn as a faint 12% tint
    // of the color with no text. Otherwise it gets a diagonal gradient from full to 80% alpha and
    // the white value label.
    val isTopLabelEmpty = topLabel.isBlank()
    val transparentBar = color.copy(alpha = 0.12f)

    Column(
        modifier = modifier.width(36.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(animatedHeight)
                .clip(OkThemeAccess.shapes.Small)
                .then(
                    if (isTopLabelEmpty) Modifier.background(transparentBar) else Modifier.background(
                        Brush.linearGradient(
                            colors = listOf(
                                color,
                                color.copy(alpha = 0.8f)
                            ),
                            start = Offset.Zero,
                            end = Offset.Infinite
                        )
                    )
                )
                .padding(1.dp),
            contentAlignment = Alignment.TopCenter
        ) {
            // The label sits inside the bar box, 4.dp from its top. A short animated height can
            // therefore clip the label while the bar is still growing.
            if (!isTopLabelEmpty) {
                Text(
                    text = topLabel,
                    style = TextStyle(
                        fontFamily = AppFonts.Primary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = OkThemeAccess.appCviColors.White
                    ),
                    modifier = Modifier.padding(top = 4.dp)
                )
            }
        }

        VSpacer(4.dp)

        Text(
            text = bottomLabel,
            style = OkThemeAccess.typography.labelStyle,
            color = OkThemeAccess.appCviColors.TextSecondary
        )
    }
}
