/*
 * Sends an operating system device token for a given device to the server and reports the outcome
 * through a promise. Any API error is logged and collapsed into the single RegisteringToken error,
 * with no code kept. Otherwise the promise settles with the same token string that was passed in.
 */
package dk.brarono.okbilistkit.components.models.device.pull

import api.ApiComponent
import app.logging2.Logger2
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okdevicekit.entities.RegisterOSDeviceTokenRequest
import dk.brarono.okdevicekit.entities.errors.OSDeviceTokenError
import dk.brarono.okdevicekit.model.OSDeviceTokenRegistrationRequestComponentInterface
import dk.brarono.oknetwork.error.APIDictionaryComponentError

class OSDeviceTokenRegistrationRequestComponent(private val apiComponent: OkWrapper) : ApiComponent(), OSDeviceTokenRegistrationRequestComponentInterface {

    private val tag = "[OSDeviceToken]"

    override fun register(osDeviceToken: String, deviceId: String): Promise<String, Throwable, Any?> {
        val promise = Promise<String, Throwable, Any?>()

        async {
            // The request takes the device id first, which is the reverse of this method's
            // parameter order.
            val request = RegisterOSDeviceTokenRequest(deviceId, osDeviceToken)

            val call = apiComponent.registerOSDeviceToken(request)
            val result = request<Any?>(call)

            // Only the error is checked and the response body is never read, so success just means
            // that no error came back.
            val error = result.errorOrNull as APIDictionaryComponentError?

            if (error != null) {
                Logger2.log(tag + " [register] Error registering token")
                promise.returnError(OSDeviceTokenError.RegisteringToken)
                return@async
            }

            Logger2.log(tag + " [register] Successfully registered token")
            promise.returnValue(osDeviceToken)
        }

        return promise
    }
}
