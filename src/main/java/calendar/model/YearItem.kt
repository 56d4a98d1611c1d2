/*
 * Year entry whose title defaults to value's digits, period to title and periodYear to null.
 */
package calendar.model

data class YearItem(
    val value: Int,
    val title: String = value.toString(),
    override val period: String = title,
    override val periodYear: String? = null
) : WeekDetails
