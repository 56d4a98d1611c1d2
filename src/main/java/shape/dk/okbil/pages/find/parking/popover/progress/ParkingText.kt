/*
 * Sealed set of text states for a parking progress display: nothing, a remaining span in hours and
 * minutes, an expiry date, or a string resource.
 */
package shape.dk.okbil.pages.find.parking.popover.progress

import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable
import java.util.Date

@Immutable
sealed class ParkingText {
    data object Empty : ParkingText()
    data class RemainingTime(val hours: Int, val minutes: Int) : ParkingText()
    data class Expiration(val date: Date) : ParkingText()
    data class Resource(@StringRes val resId: Int) : ParkingText()
}
