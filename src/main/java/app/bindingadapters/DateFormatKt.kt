/*
 * Formats a Date as day, full month name and 24-hour time in the device's default zone and locale,
 * adding the "kl." marker for Danish.
 */
package app.bindingadapters

import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

fun formatDateTime(date: Date): String {
    val dateTime = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime()
    val locale = Locale.getDefault()
    val formatter = if (locale.language == "da") {
        DateTimeFormatter.ofPattern("dd. MMMM, 'kl.' HH:mm", locale)
    } else {
        DateTimeFormatter.ofPattern("dd. MMMM, HH:mm", locale)
    }
    return dateTime.format(formatter)
}
