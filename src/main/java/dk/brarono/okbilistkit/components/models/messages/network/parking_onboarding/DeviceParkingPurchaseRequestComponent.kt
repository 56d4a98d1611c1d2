/*
 * Asks the backend, through OkWrapper, whether this device has parked before, and resolves a
 * promise with that flag. The device id is awaited first inside async. A missing id, a request
 * error and a cancellation all reject the promise with a bare Exception, so callers cannot tell
 * these cases apart.
 */
package dk.brarono.okbilistkit.components.models.messages.network.parking_onboarding

import api.ApiComponent
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.messages.network.parking_onboarding.responses.DeviceParkingPurchaseRequest
import dk.brarono.okbilistkit.components.models.messages.network.parking_onboarding.responses.DeviceParkingPurchaseResult
import dk.brarono.okbilistkit.entities.device.DeviceIdProviderComponentProtocol
import dk.brarono.okbilistkit.network.OkWrapper
import app.logging2.Logger2

class DeviceParkingPurchaseRequestComponent(
    val service: OkWrapper,
    val deviceComponent: DeviceIdProviderComponentProtocol
) : ApiComponent(), DeviceParkingPurchaseRequestComponentProtocol {

    override fun hasPreviouslyParked(): Promise<Boolean, Throwable, Any?> {
        val promise = Promise<Boolean, Throwable, Any?>()

        async {
            val deviceIdResult = deviceComponent.deviceId().waitForResult()
            val deviceId = deviceIdResult.valueOrNull as String?

            if (deviceId == null) {
                // No request is sent without a device id.
                promise.returnError(Exception())
                return@async
            }

            val requestBody = DeviceParkingPurchaseRequest(
                deviceId = deviceId
            )

            // The response is requested untyped and cast to DeviceParkingPurchaseResult on
            // success.
            when (val result = request<Any?>(service.hasPreviouslyParked(requestBody))) {
                is Result.Success -> {
                    val hasPreviouslyParked = (result.value as DeviceParkingPurchaseResult)
                        .parkingResponse.hasPreviouslyParked

                    promise.returnValue(hasPreviouslyParked)
                }

                is Result.Error -> {
                    // Only this branch records the cause; the promise itself carries none.
                    Logger2.debug("error: ${result.error}")
                    promise.returnError(Exception())
                }

                is Result.Cancelled -> {
                    promise.returnError(Exception())
                }
            }
        }

        // Returned before the async work finishes, so callers must wait on it for the result.
        return promise
    }
}
