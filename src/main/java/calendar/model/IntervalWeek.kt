/*
 * Named group of weeks that forms one period interval.
 */
package calendar.model

data class IntervalWeek(val title: String, val weeks: ArrayList<WeekItem>) : PeriodInterval
