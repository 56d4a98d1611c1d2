/*
 * Supplies the Prefs key under which PreferredVehicleComponent stores the preferred vehicle's id.
 */
package dk.brarono.okbilistkit.components.models.vehicles

interface PreferredVehicleCacheKeyProviderInterface {
    fun preferredVehicleCacheKey(): String
}
