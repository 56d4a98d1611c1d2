/*
 * Supplies an app id and a secret provider through the AppCredentials interface. The app id is
 * filled asynchronously, and a failed lookup resolves with null.
 */
package dk.brarono.okbilistkit.okapi.auth

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationComponentInterface
import app.hmac.AppCredentials as ChartCanvasDraw

class HMACLegacyGeneratorProvider(
    private val appIdentificationComponent: AppIdentificationComponentInterface,
) : Component(), ChartCanvasDraw {

    override fun appId(): Promise<String?, Throwable, Any?> {
        val promise = Promise<String?, Throwable, Any?>()

        async {
            appIdentificationComponent
                .appId()
                .waitForResult()
                .let {
                    // The cast keeps the resolved value typed as a nullable String, and a failed
                    // lookup gives null.
                    promise.returnValue(it.valueOrNull as String?)
                }
        }

        return promise
    }

    override fun secretProvider(): app.hmac.SecretProvider {
        return SecretProvider()
    }
}
