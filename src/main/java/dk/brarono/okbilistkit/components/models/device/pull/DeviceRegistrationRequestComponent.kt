/*
 * Registers this app installation as a new device by sending the app id together with a token, and
 * reports the device through a promise. The component builds its own OkWrapper from the service
 * factory. It remembers when the last attempt started, so a retry within ten seconds turns the
 * factory's network error dialogs off and a later one turns them back on. That setting stays on
 * the shared factory after the call. The app id is awaited first, and without it the promise
 * settles empty.
 */
package dk.brarono.okbilistkit.components.models.device.pull

import api.ApiComponent
import app.logging2.Logger2
import androidx.room.coroutines.returnEmpty
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okbilistkit.network.ServiceFactory
import dk.brarono.okdevicekit.entities.Device
import dk.brarono.okdevicekit.entities.RegisterNewDeviceRequest
import dk.brarono.okdevicekit.entities.RegisterNewDeviceResponse
import dk.brarono.okdevicekit.entities.errors.DeviceError
import dk.brarono.okdevicekit.entities.errors.DeviceRegistrationError
import dk.brarono.okdevicekit.model.DeviceRegistrationRequestComponentInterface
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationComponentInterface
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import java.util.Date

class DeviceRegistrationRequestComponent(private val serviceFactory: ServiceFactory, private val appIdentificationComponent: AppIdentificationComponentInterface) : ApiComponent(), DeviceRegistrationRequestComponentInterface {

    /**
     * Created once at construction, so every registration made through this instance uses the same
     * wrapper.
     */
    private var apiComponent: OkWrapper = serviceFactory.getDefaultKotlinxService().create(true, true)
    /**
     * Epoch milliseconds of the previous attempt; 0 means there has been none, so the first call
     * always enables dialogs.
     */
    private var lastPull: Long = 0
    private val TEN_SECONDS_IN_MILLIS = 10000L

    /**
     * Settles empty when there is no app id or no device, with a DeviceError when the API fails,
     * and otherwise with the registered device.
     */
    override fun registerNewDevice(token: String): Promise<Device, DeviceError, Any?> {
        val promise = Promise<Device, DeviceError, Any?>()
        async {
            // Waits for the app id promise inside the async block; a missing or non-String value
            // counts as no app id.
            val appId = appIdentificationComponent.appId().waitForResult().valueOrNull as String?
            if (appId == null) {
                promise.returnEmpty()
                return@async
            }
            // With lastPull at 1000 and now at 9000, the gap of 8000 is within 10000, so dialogs
            // go off; at 12000 the gap is 11000, so they go on.
            val lastPullTemp = Date()
            // Network error dialogs stay off when registering again within ten seconds
            if (lastPull.toInt() != 0 && lastPullTemp.time - lastPull <= TEN_SECONDS_IN_MILLIS) {
                serviceFactory.enableNetworkErrorDialogs(false)
            } else {
                serviceFactory.enableNetworkErrorDialogs(true)
            }
            // Stored before the request is sent, so the ten-second window counts from the start of
            // each attempt, whether or not it succeeds.
            lastPull = lastPullTemp.time

            val request = RegisterNewDeviceRequest(appId, token)

            val call = apiComponent.registerNewDevice(request)
            val result = request<Any?>(call)

            val error = result.errorOrNull as APIDictionaryComponentError?

            Logger2.log("[DeviceKT] $error")
            // Code 10024 gives invalidDevice, and 10036 gives a registration error wrapping
            // appIdAlreadyUsed. Any other code, or any error that is not a defined API error,
            // gives unknown. Every branch copies the handled flag.
            if (error != null) {
                when (error) {
                    is APIDictionaryComponentError.definedApiError -> {
                        when (error.code) {
                            10024 -> promise.returnError(DeviceError.invalidDevice(error.code).apply { setHandled(error.isHandled) })
                            10036 -> promise.returnError(DeviceError.registrationError(DeviceRegistrationError.appIdAlreadyUsed(error.code)).apply { setHandled(error.isHandled) })
                            else -> promise.returnError(DeviceError.unknown().apply { setHandled(error.isHandled) })
                        }
                    }
                    else -> promise.returnError(DeviceError.unknown().apply { setHandled(error.isHandled) })
                }
                // Stops here so the paths below cannot settle the promise again.
                return@async
            }
            if (result.valueOrNull == null) {
                promise.returnEmpty()
                return@async
            }

            // A response of another type, or one without a device, settles empty.
            val response = result.valueOrNull as RegisterNewDeviceResponse?
            val device = response?.device ?: return@async promise.returnEmpty()

            promise.returnValue(device)
        }
        return promise
    }
}
