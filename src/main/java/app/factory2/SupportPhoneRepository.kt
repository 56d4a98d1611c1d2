package app.factory2

import app.services.AppServices

/**
 * The support phone number, read through the services it is given.
 */
class SupportPhoneRepository(private val services: AppServices)
