/*
 * Holds the data for the parking confirmation as one of two variants, Automatic or Normal, which
 * share area and zone fields; the Compose Immutable annotation marks instances as unchanging for
 * recomposition.
 */
package shape.dk.okbil.pages.find.parking.popover.confirm

import androidx.compose.runtime.Immutable
import java.util.Date

@Immutable
sealed class ParkingConfirmUiData {
    abstract val parkingAreaName: String?
    abstract val zoneName: String?
    abstract val zoneCode: String?
    abstract val zoneColor: Int?

    data class Automatic(
        override val parkingAreaName: String,
        override val zoneName: String,
        override val zoneCode: String,
        override val zoneColor: Int,
    ) : ParkingConfirmUiData()

    /**
     * Only the end time is required here; area, zone and price fields default to null, so readers
     * must handle each being absent, while Automatic makes all four shared fields non-null.
     */
    data class Normal(
        val endTime: Date,
        override val parkingAreaName: String? = null,
        override val zoneName: String? = null,
        override val zoneCode: String? = null,
        override val zoneColor: Int? = null,
        val price: String? = null,
        val fee: String? = null,
        val totalPrice: String? = null,
    ) : ParkingConfirmUiData()
}
