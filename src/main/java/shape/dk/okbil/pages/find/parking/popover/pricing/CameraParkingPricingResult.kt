/*
 * Models the three pricing outcomes: Loading, Success holding price entries (empty by default), or
 * Error with a message that may be null.
 */
package shape.dk.okbil.pages.find.parking.popover.pricing

import androidx.compose.runtime.Immutable
import dk.brarono.parkingkit.entities.camera_parking.LPRParkingPrice

@Immutable sealed class CameraParkingPricingResult {
    data object Loading: CameraParkingPricingResult()
    data class Success(val prices: List<LPRParkingPrice> = emptyList()): CameraParkingPricingResult()
    data class Error(val error: String?): CameraParkingPricingResult()
}
