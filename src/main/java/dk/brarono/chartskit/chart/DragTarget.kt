/*
 * Internal enum naming drag targets: the start pill, end pill, or chart.
 */
package dk.brarono.chartskit.chart

internal enum class DragTarget {
    startPill, endPill, chart,
}
