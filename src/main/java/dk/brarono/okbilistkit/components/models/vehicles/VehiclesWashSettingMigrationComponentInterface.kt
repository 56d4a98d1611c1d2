/*
 * Declares the single suspending migration step that VehiclesComponent requests when constructed.
 */
package dk.brarono.okbilistkit.components.models.vehicles

interface VehiclesWashSettingMigrationComponentInterface {
    suspend fun migrateVehiclesIfNecessary()
}
