/*
 * Reloads parking areas after an area proved invalid by forwarding to the parking areas
 * component's retry-and-notify call. It returns that call's promise, cast to the untyped promise
 * form.
 */
package dk.brarono.okbilistkit.components.models.parking

import androidx.compose.runtime.internal.StabilityInferred
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.components.areas.ParkingAreasComponentProtocol
import torsaria.flowcomponents.ParkingAreasInvalidationComponentProtocol

@StabilityInferred(parameters = 0)
class ParkingAreasInvalidationComponent(
	private val parkingAreasComponent: ParkingAreasComponentProtocol
) : Component(), ParkingAreasInvalidationComponentProtocol {
	override fun reloadParkingAreasDueToInvalidArea(): Promise<Any?, Throwable, Any?> {
		return parkingAreasComponent.retryParkingAreasAndNotifyObservers() as Promise<Any?, Throwable, Any?>
	}
}
