package chart.bar

/**
 * How a bar chart draws its x axis line; the chart lays out its drawing area with it
 * ([StrokeStyle] is the plain 1 dp black line).
 */
interface ChartConfig
