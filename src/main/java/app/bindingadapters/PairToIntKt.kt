package app.bindingadapters

import calendar.model.MonthItem

/**
 * Returns a single integer combining the year and month.
 */
fun MonthItem.toIntValue() =
        "$year".plus("$value").toInt()
