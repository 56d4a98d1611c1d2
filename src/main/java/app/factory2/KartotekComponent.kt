package app.factory2

import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationComponentV2

/**
 * Operations for the Kartotek domain, configured by the app configuration it is given.
 */
class KartotekComponent(private val appConfiguration: AppConfigurationComponentV2)
