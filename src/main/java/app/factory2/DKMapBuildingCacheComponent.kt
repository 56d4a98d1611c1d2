package app.factory2

import dk.brarono.cachekit.DiskPersistenceInterface

/**
 * DK buildings cached on the disk persistence it is given.
 */
class DKMapBuildingCacheComponent(private val persistence: DiskPersistenceInterface)
