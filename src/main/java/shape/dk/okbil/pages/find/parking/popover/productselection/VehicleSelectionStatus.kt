/*
 * Tells whether a vehicle has been chosen: either missing, or set with the chosen Vehicle;
 * @Immutable lets Compose treat instances as stable.
 */
package shape.dk.okbil.pages.find.parking.popover.productselection

import androidx.compose.runtime.Immutable
import dk.brarono.okdevicekit.entities.Vehicle

@Immutable
sealed class VehicleSelectionStatus {
    data object VehicleMissing : VehicleSelectionStatus()
    data class VehicleSet(val vehicle: Vehicle) : VehicleSelectionStatus()
}
