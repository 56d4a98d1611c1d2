package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The end of a temporary access restriction as the station popover shows it: day, month and time
 * in Danish, in Copenhagen time (e.g. "3. marts 14:00").
 */
fun formatRestrictionDate(date: Date): String {
    val formatter = SimpleDateFormat("d. MMMM HH:mm", Locale("da"))
    formatter.timeZone = TimeZone.getTimeZone("Europe/Copenhagen")
    return formatter.format(date)
}
