/*
 * Month entry whose period and periodYear default to title and year's text.
 */
package calendar.model

data class MonthItem(
    val title: String,
    val value: Int,
    val year: Int,
    override val period: String = title,
    override val periodYear: String = year.toString()
) : WeekDetails
