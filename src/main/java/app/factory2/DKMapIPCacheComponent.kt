package app.factory2

import dk.brarono.cachekit.DiskPersistenceInterface

/**
 * DK IP data stored on the disk persistence it is given.
 */
class DKMapIPCacheComponent(private val persistence: DiskPersistenceInterface)
