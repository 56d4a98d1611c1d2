/*
 * Builds a static loading skeleton for a price details screen from fixed-size placeholder shapes,
 * painted with a caller's brush or an AppColors placeholder color. PriceDetailsLoadingLayout
 * stacks the pieces top to bottom in one column: schedule cards, a bar chart fed with generated
 * empty data, a thin line, and two blocks taken from LoadingLayoutContents, each inside
 * LoadingShimmerEffect. The smaller composables hold no state and draw rows, headers and tiles
 * from the brush they receive.
 */
package price.details.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.l5_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

import app.charging.schedule.ScheduleComposableLambda

import app.pricechart.PriceChartLambda

import dk.brarono.evcharging.pricing.emptyBarChartDataGenerator
import dk.brarono.evcharging.pricing.chartData

import app.theme.AppColors

import chart.bar.SimpleBarChartData

import ui2.LoadingShimmerEffect

/**
 * The weighted spacer takes the row's leftover width, so the 58 by 22 dp placeholder sits at the
 * end, 24 dp in from the end edge and 16 dp down.
 */
@Composable
fun MoreButtonPreView() {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Spacer(modifier = Modifier.weight(1f))
        Spacer(modifier = l5_2.g(Modifier
            .padding(top = 16.dp, end = 24.dp)
            .width(58.dp)
            .height(22.dp), 20f)
            .background(AppColors.buttonPlaceholder))
    }
}

@Composable
fun PriceChartLoadingView(data: SimpleBarChartData) {
    LoadingShimmerEffect(
        content = { PriceChartLambda(data, 1)(it) }
    )
}

/**
 * One row: a 24 dp square padded 12 dp all round occupies 48 dp, then a 93 by 16 dp label, a
 * weighted gap, and a 33 by 16 dp value padded 18 dp all round, which occupies 69 by 52 dp and so
 * sets the row height.
 */
@Composable
fun PriceDetailPreview(brush: Brush) {
    val lineModifier = l5_2.g(
        Modifier
            .padding(horizontal = 24.dp)
            .fillMaxWidth(),
        6f
    ).background(AppColors.rowPlaceholder)
    Row(modifier = lineModifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        Spacer(modifier = l5_2.g(
            Modifier.padding(12.dp).size(24.dp),
            2f)
            .background(brush))
        Spacer(modifier = l5_2.g(
            Modifier
                .padding(start = 6.dp)
                .height(16.dp)
                .width(93.dp),
            2f)
            .background(brush))
        Spacer(modifier = Modifier.weight(1f))
        Spacer(modifier = l5_2.g(
            Modifier
                .padding(18.dp)
                .width(33.dp)
                .height(16.dp),
            2f)
            .background(brush))
    }
}

/**
 * Emits two bars with no container of its own, so they stack in whatever layout the caller places
 * them in. Width comes before padding, so the 24 dp start padding comes out of the 130 dp, leaving
 * 106 dp, and the second bar keeps 176 of its 200 dp.
 */
@Composable
fun PriceDetailsHeaderPreview(brush: Brush) {
    Spacer(modifier = l5_2.g(
        Modifier
            .width(130.dp)
            .padding(start = 24.dp, top = 32.dp)
            .height(14.dp),
        2f)
        .background(brush))
    Spacer(modifier = l5_2.g(
        Modifier
            .width(200.dp)
            .padding(start = 24.dp, top = 8.dp, bottom = 16.dp)
            .height(14.dp),
        2f)
        .background(brush))
}

@Composable
fun PriceDetailsLoadingLayout() {
    val chartModifier = Modifier
        .padding(start = 22.dp, top = 0.dp, end = 22.dp, bottom = 32.dp)
    // The 100 by 95 dp size is set first and the padding applies inside it, leaving 87 by 55 dp
    // for the card content.
    val chartCardModifier = l5_2.g(
        Modifier
            .width(100.dp)
            .height(95.dp),
        8.29f)
        .background(AppColors.cardPlaceholder)
        .padding(start = 12.dp, top = 21.dp, end = 1.dp, bottom = 19.dp)
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier.fillMaxSize()) {
        Box(modifier = chartModifier, contentAlignment = Alignment.TopStart) {
            LoadingShimmerEffect(content = { ScheduleComposableLambda(chartCardModifier, 4)(it, currentComposer, 0) })
        }
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(220.dp)
            .padding(start = 24.dp), contentAlignment = Alignment.TopStart) {
            PriceChartLoadingView(emptyBarChartDataGenerator(chartData))
        }
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 2.dp)
            .height(14.dp)
            .background(AppColors.shimmerBackground))
        LoadingShimmerEffect(content = LoadingLayoutContents.loadingSectionContent)
        PriceDetailsPreview()
        // A 200 dp spacer ends the column, leaving empty room under the last block.
        Spacer(modifier = Modifier.height(200.dp))
    }
}

@Composable
fun PriceDetailsPreview() {
    // Unlike the other shimmer calls here, this passes AppColors.shimmerBackground as the color,
    // the same color as the line drawn above it in PriceDetailsLoadingLayout.
    LoadingShimmerEffect(color = AppColors.shimmerBackground, content = LoadingLayoutContents.priceDetailsContent)
}

/**
 * The caller's modifier goes to each of the three tiles, not to the row, which only gets 11 dp top
 * padding.
 */
@Composable
fun PriceInfoContentPreview(
    modifier: Modifier,
    brush: Brush
) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .padding(top = 11.dp)
    ) {
        PriceInfoPreview(modifier, brush)
        l5_2.w(10f, Modifier)
        PriceInfoPreview(modifier, brush)
        l5_2.w(10f, Modifier)
        PriceInfoPreview(modifier, brush)
    }
}

/**
 * The weighted spacer takes whatever height mod leaves, pushing the 58 by 22 dp bar to the bottom
 * below the 76 by 10 dp bar.
 */
@Composable
fun PriceInfoPreview(
    mod: Modifier,
    gradient: Brush
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = mod
    ) {
        Spacer(
            modifier = l5_2.g(Modifier
                .width(76.dp)
                .height(10.dp), 2f)
                .background(gradient)
        )
        Spacer(modifier = Modifier.weight(1f))
        Spacer(
            modifier = l5_2.g(Modifier
                .width(58.dp)
                .height(22.dp), 2f)
                .background(gradient)
        )
    }
}
