/*
 * Asks the server for one device by id and reports the outcome through a promise that is returned
 * at once and settled later inside an async block. A defined API error with code 10024 becomes
 * invalidDevice, other defined codes keep their number, and any other error becomes unknown. A
 * missing body or missing device settles the promise empty; otherwise it carries the device.
 */
package dk.brarono.okbilistkit.components.models.device.pull

import api.ApiComponent
import app.logging2.Logger2
import androidx.room.coroutines.returnEmpty
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okdevicekit.entities.Device
import dk.brarono.okdevicekit.entities.PullDeviceRequest
import dk.brarono.okdevicekit.entities.PullDeviceResponse
import dk.brarono.okdevicekit.entities.errors.DeviceError
import dk.brarono.okdevicekit.model.DevicePullRequestComponentInterface
import dk.brarono.oknetwork.error.APIDictionaryComponentError

class DevicePullRequestComponent(private val apiComponent: OkWrapper) : ApiComponent(),
    DevicePullRequestComponentInterface {

    override fun pullDevice(id: String): Promise<Device, Throwable, Any?> {
        val promise = Promise<Device, Throwable, Any?>()

        async {
            val request = PullDeviceRequest(id)

            val call = apiComponent.pullDevice(request)
            // Waits for the call and yields a result that is then read through errorOrNull and
            // valueOrNull.
            val result = request<Any?>(call)

            // The cast treats any error as an APIDictionaryComponentError; a null error means the
            // call went through.
            val error = result.errorOrNull as APIDictionaryComponentError?
            if (error != null) {
                Logger2.log("[DeviceKotlinX] $error")
                // Only the unknown branch copies the source error's handled flag onto the
                // DeviceError.
                when (error) {
                    is APIDictionaryComponentError.definedApiError -> {
                        // For example, 10024 gives invalidDevice(10024), while 10036 gives
                        // definedApiError(10036).
                        when (error.code) {
                            10024 -> promise.returnError(DeviceError.invalidDevice(error.code))
                            else -> promise.returnError(DeviceError.definedApiError(error.code))
                        }
                    }

                    else -> promise.returnError(
                        DeviceError.unknown().apply { setHandled(error.isHandled) }
                    )
                }
                // Leaves the block so the empty and value paths below cannot settle the promise a
                // second time.
                return@async
            }
            if (result.valueOrNull == null) {
                promise.returnEmpty()
                return@async
            }

            // A body of another type, or a response whose device is null, settles the promise
            // empty rather than as an error.
            val response = result.valueOrNull as PullDeviceResponse? ?: return@async promise.returnEmpty()
            val device = response.device ?: return@async promise.returnEmpty()

            promise.returnValue(device)
        }
        return promise
    }
}
