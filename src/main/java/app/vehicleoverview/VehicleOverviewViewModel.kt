package app.vehicleoverview

import androidx.lifecycle.ViewModel
import com.google.firebase.messaging.q
import dk.brarono.okbilistkit.components.models.vehicles.PreferredVehicleComponentInterface
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface

/**
 * The view model of the vehicles overview (case 36 of the view-model graph): its dependency holder
 * (the preferences store, the screen tracker and the app's coroutine scope), the preferred vehicle
 * and the device's vehicles. Nothing in the app reads more of it.
 */
class VehicleOverviewViewModel(
    val dependencies: q,
    val vehicleRepository: PreferredVehicleComponentInterface,
    val vehiclesComponent: VehiclesComponentInterface
) : ViewModel()
