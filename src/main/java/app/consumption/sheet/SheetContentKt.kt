/*
 * Draws a consumption sheet card. SheetContent picks a background and consumption color pair from
 * the sheet's color scheme and passes both, packed as Long, to VisualizationAndElementTableLayout.
 * That layout shows a progress area while loading. Otherwise it shows a header row (SheetVariant),
 * a bar or line chart (ChartContent) and the sheet's element list, and it adds an error block when
 * the error state matches. ChartContent turns the visualisation data into bars or points whose
 * tooltip strings come from formatTipValue, and falls back to EmptyChartScreen when there is
 * nothing to plot. Taps from the header, chart, error screen and element buttons all leave through
 * the caller's lambdas.
 */
package app.consumption.sheet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.l5_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.mlkit_vision_barcode.nf_2
import chart.bar.Bar
import chart.bar.BarChartData
import chart.line.DataPoint
import chart.line.LineChartData
import app.chart.ui.Chart
import app.chart.ui.ChartBounds
import app.image.ProfileImage
import dk.ok.android.obrono.R
import dk.brarono.chartskit.data.ChartType
import dk.brarono.consumption_overview_domain.BrareRixAppSheetElement
import dk.brarono.consumption_overview_domain.BrareRixColorScheme
import dk.brarono.consumption_overview_domain.BrareRixSheetVariant
import dk.brarono.consumption_overview_domain.VisualisationData
import app.consumption.action.SheetState as SheetState2
import app.consumption.action.SingletonP
import app.common.DarkTheme
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.theme.OKThemeLocals
import overview.widgets.BrareRixProgressBar
import app.compose4.BrareRixUtils
import java.util.Locale

/**
 * Renders one chart for the selected variant. backgroundColor and textColor are Color bits packed
 * into Long by SheetContent and are rebuilt with Color(x.toULong()). Both chart kinds follow the
 * same path: an empty list or a non-positive total shows EmptyChartScreen with the callback.
 * Otherwise each entry becomes a chart item carrying a formatted tooltip, drawn within bounds
 * taken from verticalMin and verticalMax.
 */
@Composable
fun ChartContent(
    backgroundColor: Long,
    textColor: Long,
    visualizationData: VisualisationData,
    selectedVariant: BrareRixSheetVariant,
    consumptionChartRenderer: (Any) -> Unit
) {
    // Bar charts get 32dp of bottom padding and any other visualisation gets 16dp; this value is
    // used only for that padding.
    val columnWidth: Dp = if (visualizationData is VisualisationData.BarChartVisualisationData) 32.dp else 16.dp
    val isWashAmount = selectedVariant == BrareRixSheetVariant.washAmount
    val isMinutes = selectedVariant == BrareRixSheetVariant.minutes
    val context = LocalContext.current
    val tipText = selectedVariant.getVariantTipText(context)
    val sheetVariantTitle = selectedVariant.getVariantTitle(LocalContext.current)
    // Wash amount titles the chart with the variant title, while every other variant uses its tip
    // text, the same text formatTipValue appends as the unit.
    val title = if(selectedVariant == BrareRixSheetVariant.washAmount){
        sheetVariantTitle
    }else{
        tipText
    }
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 16.dp, top = 25.dp, bottom = columnWidth), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
        if (visualizationData is VisualisationData.BarChartVisualisationData) {
            val columns = visualizationData.barChartColumnList
            if (columns.isEmpty()) {
                EmptyChartScreen(consumptionChartRenderer)
            } else {
                // The total is truncated to Int before the check, so totals below 1 count as no
                // data. For example, values 0.3 and 0.4 sum to 0.7, which becomes 0 and shows the
                // empty screen; a negative total does the same.
                val hasData = columns.sumOf { it.columnValue }.toInt() > 0
                if (!hasData) {
                    EmptyChartScreen(consumptionChartRenderer)
                } else {
                    // map is inline, so the composable formatTipValue can be called inside the
                    // lambda; every bar gets the same color plus its own label and tooltip.
                    val barData = columns.map { column ->
                        val tipValue = formatTipValue(column.columnValue, isWashAmount, isMinutes, selectedVariant, tipText)
                        Bar(column.columnValue.toFloat(), Color(backgroundColor.toULong()), column.columnLabel, tipValue)
                    }
                    val barBounds = ChartBounds(
                        visualizationData.verticalMin.toFloat(),
                        nf_2.a(visualizationData.verticalMax.toFloat())
                    )
                    // The mapped bars are copied into a new ArrayList before being handed to
                    // BarChartData.
                    val barChartData = BarChartData(ArrayList(barData), barBounds)
                    Chart(
                        barChartData,
                        ChartType.BAR_ROUND_TOP,
                        title
                    )
                }
            }
        }
        if (visualizationData is VisualisationData.LineChartVisualisationData) {
            val columns = visualizationData.lineChartPointList
            if (columns.isEmpty()) {
                EmptyChartScreen(consumptionChartRenderer)
            } else {
                // Same truncated-total check as the bar branch, applied to the points' y values.
                val hasData = columns.sumOf { it.yValue }.toInt() > 0
                if (!hasData) {
                    EmptyChartScreen(consumptionChartRenderer)
                } else {
                    val lineData = columns.map { column ->
                        val tipValue = formatTipValue(column.yValue, isWashAmount, isMinutes, selectedVariant, tipText)
                        // Each point keeps its x label, the formatted tooltip and the y value as
                        // Float.
                        DataPoint(column.xLabel, tipValue, column.yValue.toFloat())
                    }
                    val lineBounds = ChartBounds(
                        visualizationData.verticalMin.toFloat(),
                        nf_2.a(visualizationData.verticalMax.toFloat())
                    )
                    val lineChartData = LineChartData(lineData, lineBounds)
                    // Unlike the bar chart, the line chart also receives both unpacked colors
                    // explicitly.
                    Chart(
                        lineChartData,
                        ChartType.LINE,
                        title,
                        Color(backgroundColor.toULong()),
                        Color(textColor.toULong())
                    )
                }
            }
        }
    }
}

/**
 * Lays out the sheet's elements top to bottom on white, in list order. An element that is neither
 * a titled image nor a single-line button gets a zero-size Spacer, so it takes no room.
 */
@Composable
fun ElementTableLayout(
    sheetState: SheetState2,
    actionListener: (Any) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        sheetState.appSheetElements.forEach { element ->
            when (element) {
                is BrareRixAppSheetElement.BrareRixTextTitledImage -> {
                    // The image box takes 87.5% of the available height. The caption is drawn over
                    // the image, 105dp from the top and inset 23dp from the start and 51dp from
                    // the end.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(0.875f),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        ProfileImage(
                            url = element.imageUrl,
                            contentDescription = "",
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillBounds,
                        )

                        Text(
                            text = element.imageCaption,
                            modifier = Modifier.padding(
                                start = 23.dp,
                                top = 105.dp,
                                end = 51.dp,
                                bottom = 0.dp,
                            ),
                            color = OKThemeLocals.LocalAppCviColors.current.CaptionText,
                            style = OKThemeLocals.LocalCviTypography.current.imageTitle,
                        )
                    }
                }
                is BrareRixAppSheetElement.BrareRixSingleLineButton -> {
                    SingleLineButton(element, actionListener)
                }
                else -> {
                    Spacer(modifier = Modifier.width(0.dp).height(0.dp))
                }
            }
        }
    }
}

/**
 * Chooses the background and consumption colors for the sheet's color scheme and wraps the sheet
 * layout in a white card with 8dp rounded corners and 4dp elevation.
 */
@Composable
fun SheetContent(
    sheetState: SheetState2,
    events: (Any) -> Unit,
    onAppSheetElementButtonClick: (Any) -> Unit
) {
    // Both colors are declared without a value, so every branch of the when must assign both
    // before the card can read them.
    var backgroundColor: Color;
    var consumptionColor: Color;

    when (sheetState.sheetColorScheme) {
        BrareRixColorScheme.lightBlue -> {
            backgroundColor = OKThemeLocals.LocalOkCviColors.current.lightBlueBackground
            consumptionColor = OKThemeLocals.LocalOkCviColors.current.blueConsumption
        }
        BrareRixColorScheme.darkRed -> {
            backgroundColor = OKThemeLocals.LocalOkCviColors.current.darkRedBackground
            consumptionColor = OKThemeLocals.LocalAppCviColors.current.Orange100
        }
        BrareRixColorScheme.darkBlue -> {
            backgroundColor = OKThemeLocals.LocalOkCviColors.current.darkBlueBackground
            consumptionColor = OKThemeLocals.LocalOkCviColors.current.blueConsumption
        }
        BrareRixColorScheme.darkGreen -> {
            backgroundColor = OKThemeLocals.LocalAppCviColors.current.Red100
            consumptionColor = OKThemeLocals.LocalAppCviColors.current.Grey100
        }
        BrareRixColorScheme.darkGray -> {
            backgroundColor = OKThemeLocals.LocalOkCviColors.current.darkGrayBackground
            consumptionColor = OKThemeLocals.LocalCustomCviColors.current.Divider
        }
    }

    Card(
        modifier = Modifier.padding(all = 4.dp),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = Color.White,
        elevation = 4.dp,
    ) {
        // The colors cross into the layout as Long through Color.value, which is a ULong. They are
        // rebuilt later with Color(x.toULong()), so the bits pass through unchanged.
        VisualizationAndElementTableLayout(
            sheetState = sheetState,
            events = events,
            color = backgroundColor.value.toLong(),
            secondaryColor = consumptionColor.value.toLong(),
            onAppSheetElementButtonClick = onAppSheetElementButtonClick
        )
    }
}

/**
 * Header row with an optional 40dp icon, the sheet name and the capitalized variant title on the
 * left, and a bordered arrow box on the right; tapping the box calls events with Unit.
 */
@Composable
fun SheetVariant(sheetName: String, sheetVariant: String, imageUrl: String?, events: (Any) -> Unit) {
    // Remembered so the same interaction source survives recomposition; because it is paired with
    // a null indication, the tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 18.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.padding(start = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When imageUrl is null no icon is drawn, and the text column starts right after the
            // 12dp padding.
            if (imageUrl != null) {
                ProfileImage(
                    url = imageUrl,
                    contentDescription = "Page Icon",
                    modifier = Modifier.size(40.dp),
                    contentScale = ContentScale.FillBounds,
                )
            }
            Column(
                modifier = Modifier.padding(start = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = sheetName,
                    style = OkThemeAccess.cviTypography.sheetTitle,
                )
                Text(
                    text = with(BrareRixUtils) { sheetVariant.capitalize() },
                    style = OkThemeAccess.cviTypography.body,
                )
            }
        }
        Box(
            modifier = l5_2.g(
                Modifier.border(
                    BorderStroke(1.dp, OkThemeAccess.colors.appColors.border),
                    RoundedCornerShape(8.dp)
                ),
                8f
            )
                .background(color = Color.White)
                .clickable(interactionSource = interactionSource, indication = null) {
                    events(Unit)
                },
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.icon_profile_other_arrow_down_medium),
                contentDescription = "",
                modifier = Modifier.padding(8.dp).size(16.dp),
                tint = OkThemeAccess.colors.appColors.iconTint
            )
        }
    }
}



/**
 * A 66dp white row with the action text on the left and an accent-colored button on the right;
 * tapping the button passes button.buttonAction to actionListener.
 */
@Composable
fun SingleLineButton(
    button: BrareRixAppSheetElement.BrareRixSingleLineButton,
    actionListener: (Any) -> Unit
) {
        Row(
            modifier = Modifier
                .height(66.dp)
                .fillMaxWidth()
                .background(color = Color.White)
                .padding(
                    start = 22.dp, 0.dp, 22.dp, 0.dp,
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the text take whatever width the spacer and button leave, wrapping
            // to at most two lines.
            Text(
                text = button.actionText,
                modifier = Modifier.weight(1f),
                maxLines = 2,
                style = OkThemeAccess.cviTypography.body
            )

            // A Row measures unweighted children before the weighted text, so this spacer reserves
            // a quarter of the row's available width between the text and the button.
            Spacer(modifier = Modifier.fillMaxWidth(0.25f))
            Box(
                modifier = Modifier
                    .background(
                        color = OkThemeAccess.colors.accentColors.Accent,
                        shape = RoundedCornerShape(4.dp)
                    )
                    .padding(
                        start = 14.5.dp,
                        top = 9.dp,
                        end = 14.5.dp,
                        bottom = 9.dp
                    )
                    .clickable { actionListener(button.buttonAction) },
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    button.buttonText,
                    style = OkThemeAccess.cviTypography.buttonLabel.copy(Color.White),
                )
            }
        }

}

/**
 * The chart part is skipped entirely while sheetState.visualizationData is null. With data
 * present, a loadingState equal to DarkTheme.INSTANCE shows only a 540dp progress area, and any
 * other value shows the header, a 250dp chart box and the element list. The error block is checked
 * separately, so it can appear below the chart or on its own when there is no data.
 */
@Composable
fun VisualizationAndElementTableLayout(
    sheetState: SheetState2,
    events: (Any) -> Unit,
    color: Long,
    secondaryColor: Long,
    onAppSheetElementButtonClick: (Any) -> Unit
) {
    Column(modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {
            sheetState.visualizationData?.let { visualizationData ->
                if (sheetState.loadingState == DarkTheme.INSTANCE) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(540.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        BrareRixProgressBar()
                    }
                } else {
                    Column(
                        modifier = Modifier.background(color = Color.White),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The header's arrow tap and the chart's empty-state callback both report
                        // through events.
                        SheetVariant(
                            sheetState.sheetName,
                            sheetState.selectedVariant.getVariantTitle(LocalContext.current),
                            sheetState.sheetIconUrl,
                            events
                        )
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(250.dp),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // color arrives as ChartContent's backgroundColor, which colors every
                            // bar and is the line chart's first color; secondaryColor arrives as
                            // its textColor.
                            ChartContent(
                                color,
                                secondaryColor,
                                visualizationData,
                                sheetState.selectedVariant,
                                events
                            )
                        }
                    }
                    // The element list is drawn with the consumption color, and each button click
                    // is forwarded to onAppSheetElementButtonClick.
                    SheetElementsContent(
                        sheetState.appSheetElements,
                        Color(secondaryColor.toULong())
                    ) { onAppSheetElementButtonClick(it as Any) }
                }
            }
            // When sheetErrorState equals SingletonP.INSTANCE_TWO, shows an error screen in the
            // consumption color followed by a try-again button, both reporting through events.
            if (sheetState.sheetErrorState == SingletonP.INSTANCE_TWO) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(540.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        ErrorScreen(Color(secondaryColor.toULong()), events)
                        TryAgainButton(events)
                    }
                }
            }
        }

}

// Formats the value in Danish notation and appends the variant's lower-cased tip text;
// whole-number variants drop a trailing ",00"/".00".
@Composable
fun formatTipValue(
    value: Double,
    isWashAmount: Boolean,
    isMinutes: Boolean,
    variant: BrareRixSheetVariant,
    tipText: String
): String {
    // da-DK uses '.' for grouping and ',' for decimals, here with two places, so 1234.5 becomes
    // "1.234,50".
    var formatted = String.format(Locale("da", "DK"), "%,.2f", value)
    if (isWashAmount || isMinutes) {
        // For wash amount and minutes, whole values drop their decimals, so 3.0 gives "3,00" and
        // then "3", while 3.5 stays "3,50".
        formatted = formatted.removeSuffix(",00").removeSuffix(".00")
    }
    // Wash amount asks for tip text with the value truncated to Int, so 2.7 passes 2; other
    // variants reuse tipText. Reading LocalContext.current is why this function must run inside
    // composition.
    val unit = if (variant == BrareRixSheetVariant.washAmount) {
        variant
            .getVariantTipText(LocalContext.current, value.toInt())
            .replaceFirstChar { it.lowercase() }
    } else {
        // Only the first character is lower-cased, and the unit is appended after a single space,
        // giving for example "3" followed by the unit text.
        tipText.replaceFirstChar { it.lowercase() }
    }
    return "$formatted $unit"
}
