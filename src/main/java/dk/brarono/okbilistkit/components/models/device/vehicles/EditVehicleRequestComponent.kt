/*
 * Runs the vehicle edit and delete calls for the current device inside an async block, and each
 * call settles a promise that it has already returned. Both calls look up the device ID first and
 * fail with unknown if they get none. Delete first asks the permission component. If permission is
 * refused, the refusal goes through the error handler and the delete fails with cancelled. Server
 * results pass through handleRequestError, which turns API errors into EditVehicleError before any
 * value is returned.
 */
package dk.brarono.okbilistkit.components.models.device.vehicles

import api.ApiComponent
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import app.errors.ValidationState
import app.network.retrofit.RetroPromise
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.model.vehicles.VehicleDetailsComponentDeviceIdProviderProtocol
import dk.brarono.oknetwork.error.APIDictionaryComponentError

class EditVehicleRequestComponent(
    private val apiComponent: OkWrapper,
    private val vehicleDeletePermissionComponent: VehicleDeletePermissionComponentProtocol,
    val errorHandler: Marker,
    val deviceIdComponent: VehicleDetailsComponentDeviceIdProviderProtocol
) : ApiComponent(),
    EditVehicleRequestInterface {
    // MARK: - Types

    interface EditVehicle {
        fun deleteVehicle(deleteVehicleRequest: DeleteVehicleRequest): RetroPromise
        fun editVehicle(editVehicleRequest: EditVehicleRequest): RetroPromise
    }

    /**
     * Sends the vehicle's edited details for this device (OpdaterKoeretoej); the promise gives the
     * device as the server then holds it. Errors are mapped as the delete's are.
     */
    override fun editVehicle(vehicle: Vehicle): Promise<EditVehicleResult, Throwable, Any?> {
        // The caller gets this promise at once; the async block settles it later with either a
        // value or an EditVehicleError.
        val promise = Promise<EditVehicleResult, Throwable, Any?>()

        async {
            val deviceId = deviceIdComponent
                .deviceId()
                .waitForResult()
                .valueOrNull

            // A failed device ID lookup and an empty one both give null here, so either ends as
            // unknown and no request is sent.
            if (deviceId == null) {
                promise.returnError(EditVehicleError.unknown)
                return@async
            }

            val request = EditVehicleRequest(
                deviceId = deviceId,
                id = vehicle.id,
                registrationNumber = vehicle.registrationNumber,
                brand = vehicle.brand,
                model = vehicle.model,
                vehicleVariant = vehicle.vehicleVariant,
                productionYear = vehicle.productionYear,
                type = vehicle.type,
                powerType = vehicle.powerType,
            )

            val result = request<EditVehicleResult>(
                apiComponent.editVehicle(request)
            )

            // handleRequestError fails the promise on an error or on a missing value. The let
            // below returns the value only when one is present.
            handleRequestError(result, promise)

            result.valueOrNull?.let { value ->
                promise.returnValue(value)
            }
        }

        return promise
    }

    // MARK: - Actions
    override fun deleteVehicle(vehicle: Vehicle): Promise<DeleteVehicleResult, Throwable, Any?> {
        val promise = Promise<DeleteVehicleResult, Throwable, Any?>()

        async {
            //MARK:- Step 1. Check if user can delete vehicle
            val vehicleDeletePermitted = vehicleDeletePermissionComponent
                .canDeleteVehicle(vehicle.registrationNumber)
                .waitForResult()

            // Any error from the permission check stops the delete. The error is cast to
            // VehicleDeletePermissionError and passed to the error handler, and its recovered
            // value is read as a ValidationState.
            if (vehicleDeletePermitted.errorOrNull != null) {
                (vehicleDeletePermitted.errorOrNull as VehicleDeletePermissionError).let { errorState ->

                    val validationState: ValidationState? =
                        (errorHandler as ErrorHandlerComponent)
                            .recoverFromErrorReversed(errorState)
                            .waitForResult()
                            .valueOrNull as ValidationState?

                    EditVehicleError.cancelled.apply {
                        // isHandled is true only when recovery gives a ValidationState that is
                        // valid; a null state leaves it false. cancelled is one shared object, so
                        // the flag stays set on it for later failures.
                        this.isHandled = validationState?.isValid() ?: false
                    }.let {
                        promise.returnError(
                            it
                        )
                    }

                    return@async
                }

            }

            //MARK:- Step 2. Get device ID
            val deviceId = deviceIdComponent
                .deviceId()
                .waitForResult()
                .valueOrNull

            if (deviceId == null) {
                promise.returnError(EditVehicleError.unknown)
                return@async
            }


            //MARK:- Step 3. Delete vehicle
            val request = DeleteVehicleRequest(
                deviceId = deviceId,
                id = vehicle.id
            )

            val result = request<DeleteVehicleResult>(
                apiComponent.deleteVehicle(request)
            )

            handleRequestError(result, promise)

            result.valueOrNull?.let { value ->
                promise.returnValue(value)
            }
        }

        return promise
    }

    /**
     * Maps a failed result to an EditVehicleError: definedApiError keeps its code (an API
     * definedApiError(7) becomes EditVehicleError.definedApiError(7)), and any other error becomes
     * unknown. With no error and no value, the promise fails with unknown; when a value is
     * present, the promise is left for the caller to complete.
     */
    private fun <T, Z> handleRequestError(
        result: Result<T, APIDictionaryComponentError>,
        promise: Promise<Z, Throwable, Any?>,
    ) {
        result.errorOrNull?.let { error ->
            val error = when (error) {
                is APIDictionaryComponentError.definedApiError -> {
                    // The API's code becomes the definedApiError code.
                    EditVehicleError.definedApiError(error.code)
                }
                else -> EditVehicleError.unknown
            }.also {
                // Here error still means the API error, because the new val is not in scope inside
                // its own initializer. For unknown, these copies change the shared object.
                it.isHandled = error.isHandled
                it.errorMessage = error.errorMessage
            }

            promise.returnError(error)
            return
        } ?: run {
            // With neither an error nor a value, this failure keeps the promise from staying
            // pending.
            if(result.valueOrNull == null) {
                promise.returnError(EditVehicleError.unknown)
                return
            }

            // TODO this part seems redundant
            if(result.valueOrNull == null) {
                promise.returnError(EditVehicleError.unknown)
            }
        }
    }
}
