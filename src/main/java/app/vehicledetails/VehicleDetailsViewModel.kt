package app.vehicledetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dk.brarono.okbilistkit.components.models.device.vehicles.EditVehicleComponentInterface
import dk.brarono.okbilistkit.components.models.vehicles.PreferredVehicleComponentInterface
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface

/**
 * The view model of a vehicle's details (case 48 of the view-model graph): the vehicle editor, the
 * user, the preferred vehicle and the screen's saved state. Nothing in the app reads more of it.
 */
class VehicleDetailsViewModel(
    val vehicleEditor: EditVehicleComponentInterface,
    val userStoreComponent: UserStoreComponentInterface,
    val vehicleRepository: PreferredVehicleComponentInterface,
    val savedStateHandle: SavedStateHandle
) : ViewModel()
