package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

/**
 * Private at top level, so only this file can use it.
 */
private enum class DayInfoHorizontal {
    Today,
    Tomorrow
}
