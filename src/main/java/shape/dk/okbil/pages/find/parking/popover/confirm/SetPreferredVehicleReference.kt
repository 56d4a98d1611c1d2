/*
 * Exposes the view model's setPreferredVehicle as a suspending function value taking a Vehicle, so
 * callers can invoke it without holding the view model.
 */
package shape.dk.okbil.pages.find.parking.popover.confirm

import dk.brarono.okdevicekit.entities.Vehicle

internal class SetPreferredVehicleReference(private val receiver: ParkingConfirmViewModel) :
    suspend (Vehicle) -> Unit {
    override suspend fun invoke(p1: Vehicle) {
        receiver.setPreferredVehicle(p1)
    }
}
