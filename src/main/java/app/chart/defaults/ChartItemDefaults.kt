package app.chart.defaults

import app.chart.bar.BarData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** Values a chart uses before its data arrives. */
object ChartItemDefaults {
    /** No bars: the chart draws nothing until the first bars are collected. */
    val emptyItems: ImmutableList<BarData> = persistentListOf()
}
