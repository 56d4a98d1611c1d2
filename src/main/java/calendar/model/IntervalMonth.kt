/*
 * Named group of months that forms one period interval.
 */
package calendar.model

data class IntervalMonth(val title: String, val months: ArrayList<MonthItem>) : PeriodInterval
