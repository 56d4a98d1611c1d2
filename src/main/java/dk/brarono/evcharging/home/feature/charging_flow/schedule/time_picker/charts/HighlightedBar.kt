/*
 * Chart bar highlight choice: none, the first bar or the last.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts

enum class HighlightedBar {
    None,
    First,
    Last
}
