package app.chart.ui

/** The data of one chart: bar data (chart.bar.BarChartData) or line data (chart.line.LineChartData), drawn by [Chart] by its type. */
interface ChartData
