/*
 * Turns dates and durations into short localized phrases from string resources. The relative-day
 * check covers only today and tomorrow.
 */
package app.common

import android.content.Context
import android.text.format.DateUtils
import dk.brarono.cachekit.R
import java.util.Date

object RelativeDateFormatter {
    /**
     * Returns null for any day other than today or tomorrow, so callers must supply their own text
     * for those days.
     */
    fun formatRelativeDay(context: Context, date: Date, capitalize: Boolean = false): String? {
        return when {
            DateUtils.isToday(date.time) -> {
                if (capitalize) {
                    context.getString(R.string.today_capital)
                } else {
                    context.getString(R.string.today)
                }
            }
            // Shifting the date back one day (86,400,000 ms) lands it on today only if it falls
            // tomorrow. A date 24 hours from now passes this check.
            DateUtils.isToday(date.time - 86400000) -> {
                if (capitalize) {
                    context.getString(R.string.tomorrow_capital)
                } else {
                    context.getString(R.string.tomorrow)
                }
            }
            else -> null
        }
    }

    /**
     * A count of exactly 1 takes the singular word, and every other count takes the plural,
     * including 0. For example, 1 hour and 5 minutes gives "1 <hour> : 5 <minutes>".
     */
    fun formatHoursMinutes(context: Context, hours: Int, minutes: Int): String {
        val hoursString = if (hours == 1) {
            context.getString(R.string.hour_text)
        } else {
            context.getString(R.string.hours_text)
        }

        val minutesString = if (minutes == 1) {
            context.getString(R.string.minute_text)
        } else {
            context.getString(R.string.minutes_text)
        }

        return "$hours $hoursString : $minutes $minutesString"
    }
}
