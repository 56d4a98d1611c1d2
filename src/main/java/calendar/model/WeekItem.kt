/*
 * Week entry with date range text; period and periodYear default to title and year's text.
 */
package calendar.model

data class WeekItem(
    val title: String,
    val value: Int,
    val year: Int,
    val dateInterval: String,
    override val period: String = title,
    override val periodYear: String = year.toString()
) : WeekDetails
