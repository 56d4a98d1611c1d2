/*
 * Bundles the period selector popover's title, add label, and first/last week, month and year
 * labels.
 */
package app.consumption.sheet

data class PeriodSelectorConfig(
    val popoverTitle: String,
    val popoverAddPeriod: String,
    val selectFirstWeek: String,
    val selectLastWeek: String,
    val selectFirstMonth: String,
    val selectLastMonth: String,
    val selectFirstYear: String,
    val selectLastYear: String,
) {

}
