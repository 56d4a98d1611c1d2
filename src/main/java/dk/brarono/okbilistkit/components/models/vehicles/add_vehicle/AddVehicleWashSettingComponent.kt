/*
 * Decides the undercarriage rinse value offered when adding a vehicle. The existing vehicle list
 * is awaited first, and only when it is empty is the device's rinse setting awaited and returned.
 */
package dk.brarono.okbilistkit.components.models.vehicles.add_vehicle

import dk.brarono.componentkit3.Component
import dk.brarono.okdevicekit.model.vehicles.DeviceVehicleComponentInterface

class AddVehicleWashSettingComponent(
    private val deviceVehicleComponent: DeviceVehicleComponentInterface
) : Component(), AddVehicleWashSettingInterface {

    override fun vehicleWashSettings() = promiseAsync<Boolean?, Exception, Any?> {
        // if we have a vehicle then we don't want to conditionally change undercarriage settings
        val existingVehiclesResult = deviceVehicleComponent.vehicles().waitForResult().valueOrNull ?: emptyList()
        if (existingVehiclesResult.isNotEmpty()) {
            return@promiseAsync success(false)
        }

        // Null here when the rinse lookup fails.
        val undercarriageResult = deviceVehicleComponent.undercarriageRinse().waitForResult().valueOrNull
        success(undercarriageResult)
    }
}
