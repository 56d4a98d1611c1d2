package dk.brarono.okbilistkit.components.models.vehicles

import dk.brarono.cachekit.DiskPersistenceInterface
import dk.brarono.cachekit.SerializationComponentInterface
import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.entities.vehicles.OldVehicle
import dk.brarono.okdevicekit.model.vehicles.VehicleMigrationServiceProviderInterface

class VehiclesWashSettingMigrationComponent(
    private val keychainCacheComponent: DiskPersistenceInterface,
    val serializationComponent: SerializationComponentInterface,
    private val vehiclesServiceProvider: VehicleMigrationServiceProviderInterface
) : Component(), VehiclesWashSettingMigrationComponentInterface {
    private val cacheFileName = "observeVehicles.json"

    // Carries the wash setting of the first cached old vehicle over, then removes the old cache.
    override suspend fun migrateVehiclesIfNecessary() {
        // With no saved data or an undeserializable file, this returns without deleting anything,
        // so the old cache stays for a later call.
        val savedVehiclesData =
            keychainCacheComponent.retrieveData(cacheFileName).waitForResult().valueOrNull ?: return
        val oldVehicles = serializationComponent.deserialize<Array<OldVehicle>>(
            savedVehiclesData,
            Array<OldVehicle>::class.java
        ).waitForResult().valueOrNull
            ?: return

        val shouldDisableWash = oldVehicles.toMutableList().firstOrNull()
            ?.washConfiguration
            ?.isUndercarriageRinseDisabled
        if (shouldDisableWash != null) vehiclesServiceProvider.setWashSetting(shouldDisableWash)
        // Runs last, so the old cache is removed only after any setting it holds has been handed
        // to the provider.
        keychainCacheComponent.deleteData(cacheFileName)
    }
}
