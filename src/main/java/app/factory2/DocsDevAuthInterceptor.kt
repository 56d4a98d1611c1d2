package app.factory2

import dagger.Lazy
import dk.brarono.okbilistkit.entities.device.DeviceIdProviderComponentProtocol

/**
 * Additional headers for the documents' HTTP requests, signed by the HMAC provider, with the device id.
 */
class DocsDevAuthInterceptor(
    private val hmacProvider: Lazy<*>,
    private val deviceIdProvider: DeviceIdProviderComponentProtocol
)
