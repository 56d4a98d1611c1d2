/*
 * Packs a week item's year and value into one integer.
 */
package app.bindingadapters

import calendar.model.WeekItem

internal fun WeekItem.toIntValue(): Int {
    // For year 2024 and value 5 the digits are joined into 20245.
    return "${this.year}".plus("${this.value}").toInt()
}
