package com.google.android.gms.internal.mlkit_vision_barcode

import androidx.compose.ui.geometry.Size
import app.chart.draw.ChartAlignmentValues
import app.chart.draw.PriceChartSettings
import chart.bar.SimpleBarChartData

/**
 * The app's own price-chart helper (placed in this package by the shrinker): the chart's layout.
 */
object re_2 {
    /**
     * The layout of a price chart drawn on [size] pixels at [density], from top to bottom: the
     * vertical area padding (with room for the price tip when it shows), the positive bars, the
     * x-axis with its padding, the negative bars and the bottom padding. The bar area is split
     * between positive and negative bars by the data's tick weights (all of it goes to the
     * positive bars when the data has neither). Each slot is a block: the canvas width over the
     * chart's slots with fitWidth, else blockWidthDp; the slots past the entries are the empty
     * slot. Insets are given from the top and from the bottom of [size].
     */
    @JvmStatic
    fun a(size: Size, density: Float, data: SimpleBarChartData, settings: PriceChartSettings): ChartAlignmentValues {
        val xAxisPadding = settings.xAxisPaddingDp * density
        val xAxisHeight = settings.xAxisHeightDp * density
        val blockWidth = if (settings.fitWidth) size.width / settings.totalSlots else settings.blockWidthDp * density
        val blockPadding = settings.barsPaddingDp * density
        val xAxisPillWidth = (blockWidth - 2 * blockPadding).coerceAtLeast(0f)
        val xAxisPillHeight = if (settings.showPills) settings.xAxisPillHeightDp * density else xAxisHeight
        val chartDataXPillOffset = (blockWidth - xAxisPillWidth) / 2
        val priceTooltipPadding = settings.priceTooltipPadding * density
        val areaPaddingVertical = if (settings.showGrid) settings.gridPaddingDp * density else 0f
        val areaPaddingVerticalTop = areaPaddingVertical +
            if (settings.showPriceTip) priceTooltipPadding + settings.fontSizePillDp * density else 0f
        val areaPaddingVerticalBottom = areaPaddingVertical
        val availableHeight = (size.height - areaPaddingVerticalTop - areaPaddingVerticalBottom -
            2 * xAxisPadding - xAxisPillHeight).coerceAtLeast(0f)
        val positiveWeight = if (data.hasPositive || data.hasNegative) data.positiveWeight else 1f
        val positiveAreaHeight = availableHeight * positiveWeight
        val negativeAreaHeight = availableHeight * data.negativeWeight
        val positiveOffsetFromTop = areaPaddingVerticalTop
        val positiveOffsetFromBottom = size.height - (positiveOffsetFromTop + positiveAreaHeight)
        val xAxisOffsetFromTop = positiveOffsetFromTop + positiveAreaHeight + xAxisPadding
        val xAxisOffsetFromBottom = size.height - (xAxisOffsetFromTop + xAxisPillHeight)
        val negativeOffsetFromTop = xAxisOffsetFromTop + xAxisPillHeight + xAxisPadding
        val negativeOffsetFromBottom = size.height - (negativeOffsetFromTop + negativeAreaHeight)
        val entries = data.entries.size
        val hasEmptySlot = entries < settings.totalSlots
        val emptySlotStart = entries * blockWidth
        val averageGridlineEnd = settings.totalSlots * blockWidth
        return ChartAlignmentValues(
            xAxisPadding,
            xAxisPadding,
            xAxisPadding,
            xAxisHeight,
            xAxisPillWidth,
            xAxisPillHeight,
            chartDataXPillOffset,
            areaPaddingVertical,
            areaPaddingVerticalBottom,
            areaPaddingVerticalTop,
            availableHeight,
            positiveAreaHeight,
            negativeAreaHeight,
            xAxisOffsetFromTop,
            xAxisOffsetFromBottom,
            blockWidth,
            blockPadding,
            hasEmptySlot,
            emptySlotStart,
            positiveOffsetFromTop,
            positiveOffsetFromBottom,
            negativeOffsetFromTop,
            negativeOffsetFromBottom,
            averageGridlineEnd,
            priceTooltipPadding,
        )
    }
}
