package app.chart.bar

/**
 * What a tap or drag on the bar chart reports: a bar selected (OnBarSelected) or a drag passing
 * over a bar (OnDragOnBar).
 */
abstract class ChartClickEvent
