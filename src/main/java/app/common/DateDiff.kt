/*
 * Gives the signed minutes from `other` to this date, rounded to the nearest minute. For example,
 * 90 seconds is 1.5 minutes, which rounds to 2.
 */
package app.common

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import java.util.Date
import kotlin.math.roundToLong

fun Date.minutesBetween(other: Date?): Long {
    val diffInMillis = this.time - nd_2.d(other).time
    val diffInMinutes = diffInMillis.toDouble() / 1000 / 60
    return diffInMinutes.roundToLong()
}
