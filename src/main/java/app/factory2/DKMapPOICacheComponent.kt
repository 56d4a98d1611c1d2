package app.factory2

import dk.brarono.cachekit.DiskPersistenceInterface

/**
 * POI data stored on the disk persistence it is given.
 */
class DKMapPOICacheComponent(private val persistence: DiskPersistenceInterface)
