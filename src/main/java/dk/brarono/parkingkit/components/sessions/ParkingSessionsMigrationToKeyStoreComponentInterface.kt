package dk.brarono.parkingkit.components.sessions

import dk.brarono.componentkit3.Promise

/**
 * Interface for migrating parking sessions to a new cache component if needed.
 *
 * This interface defines a method to handle migration of parking session data to
 * a new cache component when required.
 */
interface ParkingSessionsMigrationToKeyStoreComponentInterface {

    /**
     * Migrates parking sessions to a new cache component if necessary.
     *
     * @return A [Promise] that completes when the migration process finishes.
     */
    fun migrateToNewCacheComponentIfNeeded(): Promise<*, *, *>
}
