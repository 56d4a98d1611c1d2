/*
 * Names which end of a date range is being picked: start or end.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker

enum class DateToSelect { StartDate, EndDate }
