package app.factory2

import app.services.AppServices

/**
 * Push registration and events, through the services it is given.
 */
class PushKitComponent(private val services: AppServices)
