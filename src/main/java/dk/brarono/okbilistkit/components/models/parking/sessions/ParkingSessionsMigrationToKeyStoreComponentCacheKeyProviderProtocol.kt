/*
 * Supplies the preferences key that stores the migration's completion flag.
 */
package dk.brarono.okbilistkit.components.models.parking.sessions

interface ParkingSessionsMigrationToKeyStoreComponentCacheKeyProviderProtocol {
    fun migrationToKeyStoreComponentCacheKey(): String
}
