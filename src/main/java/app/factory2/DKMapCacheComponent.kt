package app.factory2

import dk.brarono.cachekit.DiskPersistenceInterface

/**
 * DK map data stored on the disk persistence it is given.
 */
class DKMapCacheComponent(private val persistence: DiskPersistenceInterface)
