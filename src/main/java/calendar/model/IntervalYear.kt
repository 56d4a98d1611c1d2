/*
 * Named single year value that forms one period interval.
 */
package calendar.model

data class IntervalYear(val title: String, val value: Int) : PeriodInterval
