package app.factory2

import app.services.AppServices
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationComponentV2

/**
 * Endpoint definitions for the documents components.
 */
class DocsDevEndpointProvider(
    private val services: AppServices,
    private val fragmentErrors: FragmentErrors,
    private val fakeApiConfiguration: FakeApiConfigurationProvider,
    private val appConfiguration: AppConfigurationComponentV2
)
