/*
 * Models the parking pin as moving, outside or placed. Only the placed state carries a parking
 * area.
 */
package dk.brarono.okbilistkit.components.models.parking

import androidx.compose.runtime.internal.StabilityInferred
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol

@StabilityInferred(parameters = 1)
sealed class ParkingPinState {
	@StabilityInferred(parameters = 1)
	object moving : ParkingPinState()

	@StabilityInferred(parameters = 1)
	object outside : ParkingPinState()

	@StabilityInferred(parameters = 0)
	data class placed(val parkingArea: ParkingAreaProtocol) : ParkingPinState()
}
