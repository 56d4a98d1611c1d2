/*
 * A free-until value is either a clock time or beyond twenty-four hours.
 */
package shape.dk.okbil.pages.find.parking.popover.productselection

import androidx.compose.runtime.Immutable

@Immutable
sealed class FreeUntilData {
    /**
     * The hour and minute values are stored without any range check.
     */
    data class Time(val hourOfDay: Int, val minute: Int) : FreeUntilData()
    data object AfterTwentyFourHours : FreeUntilData()
}
