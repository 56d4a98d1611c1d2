package app.factory2

import app.services.AppServices
import dk.brarono.cachekit.DiskPersistenceInterface

/**
 * Push subscription, through the services and disk persistence it is given.
 */
class SubscriptionComponent(
    private val services: AppServices,
    private val persistence: DiskPersistenceInterface
)
