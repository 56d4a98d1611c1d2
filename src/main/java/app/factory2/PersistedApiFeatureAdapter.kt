package app.factory2

import dk.brarono.cachekit.DiskPersistenceInterface

/**
 * Persistent adapter for feature flag values, kept on the disk persistence it is given.
 */
class PersistedApiFeatureAdapter(private val persisted: DiskPersistenceInterface)
