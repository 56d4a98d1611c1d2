package dk.brarono.okbilistkit.okapi.auth

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationComponentInterface
import hmac.ChartCanvasDraw

/**
 * Supplies only the app id and secret, with no device id or service time.
 */
class HMACLegacyGeneratorProvider(
    private val appIdentificationComponent: AppIdentificationComponentInterface,
) : Component(), ChartCanvasDraw {

    override fun appId(): Promise<String, Result.Error<Exception>, Any?> {
        val promise = Promise<String, Result.Error<Exception>, Any?>()

        // Uses the Component's async rather than coroutineScope; a failed lookup yields null.
        async {
            appIdentificationComponent
                .appId()
                .waitForResult()
                .let {
                    promise.returnValue(it.valueOrNull)
                }
        }

        return promise
    }

    override fun secretProvider(): hmac.SecretProvider {
        return SecretProvider()
    }
}
