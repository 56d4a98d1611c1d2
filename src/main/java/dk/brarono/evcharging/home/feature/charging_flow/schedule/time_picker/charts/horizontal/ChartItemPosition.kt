package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

/** Where a chart item sits across the chart: its x as a fraction (0 to 1) of the chart's width. */
class ChartItemPosition(val fraction: Float)
