/*
 * Turns changes to a device's coop membership, sponsor club, undercarriage rinse setting and
 * newsletter subscription into update requests sent through an OkWrapper, and deletes saved
 * payment cards. Each public update method copies the current fields from the given Device,
 * overrides at most one of them, and passes all five values to updateDeviceWith, which sends the
 * request and wraps the outcome in a promise. The public method starts its work in async and
 * returns its own Promise at once. The coroutine later completes that promise with the device from
 * the response, or with a DeviceError built by handleUpdateDeviceError. Every update resends all
 * five fields, so a field that is not overridden goes back with the device's current value.
 */
package dk.brarono.okbilistkit.components.models.device.pull

import app.chargers.concatError
import app.logging2.Logger2
import androidx.room.coroutines.b_2
import api.ApiComponent
import dk.brarono.componentkit3.Promise
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.entities.payment_methods.DeleteCardRequest
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okdevicekit.entities.CoopMembership
import dk.brarono.okdevicekit.entities.Device
import dk.brarono.okdevicekit.entities.UpdateDeviceRequest
import dk.brarono.okdevicekit.entities.UpdateDeviceResponse
import dk.brarono.okdevicekit.entities.errors.DeviceError
import dk.brarono.okdevicekit.model.DeviceUpdateRequestComponentInterface
import dk.brarono.oknetwork.error.APIDictionaryComponentError

/**
 * apiComponent is used only to build the updateDevice and deleteCard calls that request then runs.
 */
class DeviceUpdateRequestComponent(
    private val apiComponent: OkWrapper
) : ApiComponent(), DeviceUpdateRequestComponentInterface {

    /**
     * Sends all five fields exactly as they are stored on device, and completes with the device
     * that comes back in the response.
     */
    override fun deleteVehicle(device: Device): Promise<Device, Throwable, Any?> {
        val response = Promise<Device, Throwable, Any?>()

        async {
            val updateDeviceResult = updateDeviceWith(
                deviceId = device.id,
                coopMembershipNumber = device.coopMembershipNumber,
                sponsorClubNumber = device.sponsorClubId,
                undercarriageRinseDisabled = device.undercarriageRinseDisabled,
                isSubscribedToNewsletter = device.isSubscribedToNewsletter
            ).waitForResult()

            // Logs the update error through concatError with a DeviceKotlinX tag. The call is made
            // even when errorOrNull is null, and no other method here logs.
            Logger2.AutoStartLogger.log(concatError("[DeviceKotlinX] ", updateDeviceResult.errorOrNull))
            // On any error, handleUpdateDeviceError completes the promise and the coroutine stops,
            // so the promise is not completed a second time below.
            updateDeviceResult.errorOrNull?.let { error ->
                handleUpdateDeviceError(error, response)
                return@async
            }
            // A success with no value, or a response whose device is null, ends the coroutine by
            // passing response to b_2.z instead of returning a device.
            val updateDeviceResponseData = updateDeviceResult.valueOrNull ?: return@async b_2.z(response)
            val deviceData = updateDeviceResponseData.device ?: return@async b_2.z(response)

            response.returnValue(deviceData)
        }

        return response
    }

    /**
     * Overrides only the sponsor club. For example, a Device with sponsorClubId 3 saved with 7
     * sends 7 and keeps its coop number, rinse flag and newsletter flag.
     */
    override fun save(sponsorClubId: Int, device: Device): Promise<Device, Throwable, Any?> {
        val response = Promise<Device, Throwable, Any?>()

        async {
            val updateDeviceResult = updateDeviceWith(
                deviceId = device.id,
                coopMembershipNumber = device.coopMembershipNumber,
                sponsorClubNumber = sponsorClubId,
                undercarriageRinseDisabled = device.undercarriageRinseDisabled,
                isSubscribedToNewsletter = device.isSubscribedToNewsletter
            ).waitForResult()
            updateDeviceResult.errorOrNull?.let { error ->
                handleUpdateDeviceError(error, response)
                return@async
            }

            val updateDeviceResponseData = updateDeviceResult.valueOrNull ?: return@async b_2.z(response)
            val deviceData = updateDeviceResponseData.device ?: return@async b_2.z(response)

            response.returnValue(deviceData)
        }

        return response
    }

    /**
     * Overrides only the coop membership number, using coopMembership.number.
     */
    override fun save(coopMembership: CoopMembership, device: Device): Promise<Device, Throwable, Any?> {
        val response = Promise<Device, Throwable, Any?>()

        async {
            val updateDeviceResult = updateDeviceWith(
                deviceId = device.id,
                coopMembershipNumber = coopMembership.number,
                sponsorClubNumber = device.sponsorClubId,
                undercarriageRinseDisabled = device.undercarriageRinseDisabled,
                isSubscribedToNewsletter = device.isSubscribedToNewsletter
            ).waitForResult()
            updateDeviceResult.errorOrNull?.let { error ->
                handleUpdateDeviceError(error, response)
                return@async
            }

            val updateDeviceResponseData = updateDeviceResult.valueOrNull ?: return@async b_2.z(response)
            val deviceData = updateDeviceResponseData.device ?: return@async b_2.z(response)

            response.returnValue(deviceData)
        }

        return response
    }

    /**
     * Overrides only the newsletter flag. The request field is nullable, but this overload always
     * sends a non-null Boolean.
     */
    override fun saveNewsletter(isSubscribedToNewsletter: Boolean, device: Device): Promise<Device, Throwable, Any?> {
        val response = Promise<Device, Throwable, Any?>()

        async {
            val updateDeviceResult = updateDeviceWith(
                deviceId = device.id,
                coopMembershipNumber = device.coopMembershipNumber,
                sponsorClubNumber = device.sponsorClubId,
                undercarriageRinseDisabled = device.undercarriageRinseDisabled,
               isSubscribedToNewsletter = isSubscribedToNewsletter
            ).waitForResult()
            // As in the other updates, the error is mapped through handleUpdateDeviceError.
            updateDeviceResult.errorOrNull?.let { error ->
                handleUpdateDeviceError(error, response)
                return@async
            }

            val updateDeviceResponseData = updateDeviceResult.valueOrNull ?: return@async b_2.z(response)
            val deviceData = updateDeviceResponseData.device ?: return@async b_2.z(response)

            response.returnValue(deviceData)
        }

        return response
    }

    /**
     * Overrides only the rinse flag, which updateDeviceWith takes as a non-null Boolean, unlike
     * the newsletter flag.
     */
    override fun save(
        isUndercarriageRinseDisabled: Boolean,
        device: Device
    ): Promise<Device, Throwable, Any?> {
        val response = Promise<Device, Throwable, Any?>()

        async {
            val updateDeviceResult = updateDeviceWith(
                deviceId = device.id,
                coopMembershipNumber = device.coopMembershipNumber,
                sponsorClubNumber = device.sponsorClubId,
                undercarriageRinseDisabled = isUndercarriageRinseDisabled,
                isSubscribedToNewsletter = device.isSubscribedToNewsletter
            ).waitForResult()
            updateDeviceResult.errorOrNull?.let { error ->
                handleUpdateDeviceError(error, response)
                return@async
            }

            val updateDeviceResponseData = updateDeviceResult.valueOrNull ?: return@async b_2.z(response)
            val deviceData = updateDeviceResponseData.device ?: return@async b_2.z(response)

            response.returnValue(deviceData)
        }

        return response
    }

    /**
     * Deletes the card named by paymentMethodToken for deviceId and completes with Unit on
     * success. The response body is requested as Any? and is not read.
     */
    override fun delete(paymentMethodToken: String, deviceId: String): Promise<Unit, Throwable, Any?> {
    val result = Promise<Unit, Throwable, Any?>()
    async {
        val requestData = DeleteCardRequest(
            deviceId = deviceId,
            cardToken = paymentMethodToken
        )
        val deleteCardResult = request<Any?>(apiComponent.deleteCard(requestData))

        deleteCardResult.errorOrNull?.let { error ->
            val responseError: HandleableException = if (error is APIDictionaryComponentError.definedApiError) {
                DeviceError.definedApiError(error.code)
            } else {
                DeviceError.unknown()
            }
            responseError.isHandled = error.isHandled
            result.returnError(responseError)
            return@async
        }
        result.returnValue(Unit)
    }
    return result
}

    /**
     * Sends null as the coop membership number while keeping the other four fields as stored on
     * device.
     */
    override fun deleteCoopMembership(device: Device): Promise<Device, Throwable, Any?> {
        val response = Promise<Device, Throwable, Any?>()

        async {
            val updateDeviceResult = updateDeviceWith(
                deviceId = device.id,
                coopMembershipNumber = null,
                sponsorClubNumber = device.sponsorClubId,
                undercarriageRinseDisabled = device.undercarriageRinseDisabled,
                isSubscribedToNewsletter = device.isSubscribedToNewsletter
            ).waitForResult()
            updateDeviceResult.errorOrNull?.let { error ->
                handleUpdateDeviceError(error, response)
                return@async
            }

            val updateDeviceResponseData = updateDeviceResult.valueOrNull ?: return@async b_2.z(response)
            val deviceData = updateDeviceResponseData.device ?: return@async b_2.z(response)

            response.returnValue(deviceData)
        }

        return response
    }

    /**
     * Works like deleteCoopMembership but sends null as the sponsor club number instead.
     */
    override fun deleteSponsorClub(device: Device): Promise<Device, Throwable, Any?> {
        val response = Promise<Device, Throwable, Any?>()

        async {
            val updateDeviceResult = updateDeviceWith(
                deviceId = device.id,
                coopMembershipNumber = device.coopMembershipNumber,
                sponsorClubNumber = null,
                undercarriageRinseDisabled = device.undercarriageRinseDisabled,
                isSubscribedToNewsletter = device.isSubscribedToNewsletter
            ).waitForResult()
            updateDeviceResult.errorOrNull?.let { error ->
                handleUpdateDeviceError(error, response)
                return@async
            }

            val updateDeviceResponseData = updateDeviceResult.valueOrNull ?: return@async b_2.z(response)
            val deviceData = updateDeviceResponseData.device ?: return@async b_2.z(response)

            response.returnValue(deviceData)
        }

        return response
    }

    /**
     * Completes response with exactly one error, chosen by the kind of API error and its code.
     */
    private fun handleUpdateDeviceError(error: APIDictionaryComponentError, response: Promise<Device, Throwable, Any?>) {
        val responseError = if (error is APIDictionaryComponentError.definedApiError) {
            // For a defined API error with code 500, this builds DeviceError.definedApiError(500)
            // carrying the source error's isHandled flag.
            val responseError = DeviceError.definedApiError(error.code)
            responseError.isHandled = error.isHandled
            // API error code 10024 is reported as an invalid device
            if (error.code == 10024) {
                // For this code the error built above is discarded, and invalidDevice(10024) is
                // returned in its place.
                response.returnError(DeviceError.invalidDevice(error.code))
                return
            }
            responseError
        } else {
            // Any error that is not a defined API error becomes DeviceError.unknown, keeping the
            // source isHandled flag.
            val responseError = DeviceError.unknown()
            responseError.isHandled = error.isHandled
            responseError
        }

        response.returnError(responseError)
    }
    /**
     * Suspends while request runs the updateDevice call, then returns a promise that is already
     * completed with either the API error or the full result. Callers read it back with
     * waitForResult.
     */
    private suspend fun updateDeviceWith(
        deviceId: String,
        coopMembershipNumber: Int?,
        sponsorClubNumber: Int?,
        undercarriageRinseDisabled: Boolean,
        isSubscribedToNewsletter: Boolean?
    ): Promise<UpdateDeviceResponse, APIDictionaryComponentError, Any?> {
        val response = Promise<UpdateDeviceResponse, APIDictionaryComponentError, Any?>()

        val requestData = UpdateDeviceRequest(
            coopMembershipNumber = coopMembershipNumber,
            deviceId = deviceId,
            isUndercarriageRinseDisabled = undercarriageRinseDisabled,
            sponsorClubNumber = sponsorClubNumber,
            isSubscribedToNewsletter = isSubscribedToNewsletter
        )
        val updateDeviceResult = request<UpdateDeviceResponse>(apiComponent.updateDevice(requestData))
        // The API error is passed on unchanged, so its mapping to a DeviceError happens only in
        // handleUpdateDeviceError.
        updateDeviceResult.errorOrNull?.let { error ->
            response.returnError(error)
            return response
        }
        response.returnResult(updateDeviceResult)
        return response
    }
}
