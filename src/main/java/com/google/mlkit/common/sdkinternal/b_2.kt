package com.google.mlkit.common.sdkinternal

import app.addvehicle.AddVehicleViewModel
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.AddVehicleDetailsProviderCreatorInterface
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.AddVehicleDetailsProviderNavigationStepInterface

/**
 * The app's own creator of the add-vehicle step (kind 29, the one the add-vehicle flow passes to
 * AddVehicleDetailsProvider): each call builds a new step view model.
 */
class b_2(val kind: Int) : AddVehicleDetailsProviderCreatorInterface {
    override fun addVehicleViewController(): AddVehicleDetailsProviderNavigationStepInterface = AddVehicleViewModel()
}
