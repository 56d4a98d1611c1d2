/*
 * Sets a wash setting from a disabled-rinse flag and resolves with Unit.
 */
package dk.brarono.okdevicekit.model.vehicles

import dk.brarono.componentkit3.Promise

interface VehicleMigrationServiceProviderInterface {
    fun setWashSetting(isUndercarriageRinseDisabled: Boolean): Promise<Unit, Throwable, Any?>
}
