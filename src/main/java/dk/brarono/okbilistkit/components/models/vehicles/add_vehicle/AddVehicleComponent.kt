/*
 * Drives an interactive add-vehicle flow: it asks a details provider for a licence plate, searches
 * for that plate, shows the found or not-found vehicle, and then registers the vehicle on the
 * device. The public addVehicle returns a promise at once and runs the steps in a coroutine. One
 * promise and the same provider and status objects are handed from step to step. The private
 * suspend methods call each other in turn, and several error branches go back to the licence-plate
 * prompt, so one call can loop through search several times. Results reach the caller through that
 * promise, and progress is reported through the status component.
 */
package dk.brarono.okbilistkit.components.models.vehicles.add_vehicle

import app.action.EventDispatcher
import app.action.VehicleAdd
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import app.errors.ValidationState
import app.logging2.Logger2 as ErrorLogger
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.map
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.entities.errors.AddVehicleError
import dk.brarono.okdevicekit.model.identification.device.DeviceIdComponentInterface
import dk.brarono.okdevicekit.model.vehicles.AddVehicleComponentServiceProviderProtocol
import dk.brarono.trackingkit.tracking.AnalyticsTracker

/**
 * The errorHandler field is typed as Marker, but every use casts it to ErrorHandlerComponent. Any
 * instance passed here must be an ErrorHandlerComponent, or the first recovery attempt throws
 * ClassCastException.
 */
class AddVehicleComponent(
        private val addVehicleRequestComponent: AddVehicleRequestInterface,
        private val addVehicleSearchRequestComponent: AddVehicleSearchRequestInterface,
        private val addVehicleWashSettingComponent: AddVehicleWashSettingInterface,
        private val deviceIdComponent: DeviceIdComponentInterface,
        private val errorHandler: Marker,
        private val deviceVehicleComponent: AddVehicleComponentServiceProviderProtocol
) : Component(), AddVehicleComponentInterface {
    /**
     * The caller gets the promise before any work is done, and begin settles it later from inside
     * async. Most Result.Cancelled branches in the steps leave the promise untouched. The
     * exception is acquireLicensePlate, which fails the promise.
     */
    override fun addVehicle(addVehicleDetailsProvider: AddVehicleDetailsProviderInterface, addVehicleStatusComponent: AddVehicleStatusComponentInterface): Promise<Vehicle, Throwable, Any?> {
        val promise = Promise<Vehicle, Throwable, Any?>()
        async {
            begin(
                    addVehicleDetailsProvider,
                    addVehicleStatusComponent,
                    promise
            )
        }
        return promise
    }

    /**
     * This step is reached when the search status is skipped or failed. The provider decides
     * whether to register the unconfirmed vehicle anyway.
     */
    private suspend fun vehicleNotFound(addVehicleDetailsProvider: AddVehicleDetailsProviderInterface,
                                        deviceId: String,
                                        result: VehicleSearchResult,
                                        addVehicleStatusComponent: AddVehicleStatusComponentInterface,
                                        isVehicleDetailsEditable: Boolean,
                                        promise: Promise<Vehicle, Throwable, Any?>
    ) {
        // For example, a plate whose search status is failed comes here. If the provider answers
        // Success, the same search result is registered through addVehicle. If it answers Error,
        // the user is asked for a plate again.
        when (val markResult = addVehicleDetailsProvider.vehicleNotFound(result).waitForResult()) {
            is Result.Success -> {
                addVehicle(addVehicleDetailsProvider, result, deviceId, addVehicleStatusComponent, promise)
            }
            is Result.Error -> {
                acquireLicensePlate(
                        addVehicleDetailsProvider,
                        deviceId,
                        addVehicleStatusComponent,
                        promise
                )
            }
            is Result.Cancelled -> {
                // Do nothing
            }
        }
    }

    /**
     * This step is reached only when the search status is success. It lets the provider show the
     * vehicle details before the vehicle is registered.
     */
    private suspend fun vehicleFound(addVehicleDetailsProvider: AddVehicleDetailsProviderInterface,
                                     deviceId: String,
                                     result: VehicleSearchResult,
                                     addVehicleStatusComponent: AddVehicleStatusComponentInterface,
                                     isVehicleDetailsEditable: Boolean,
                                     promise: Promise<Vehicle, Throwable, Any?>
    ) {
        when (val markResult = addVehicleDetailsProvider.vehicleDetails(result).waitForResult()) {
            is Result.Success -> {
                addVehicle(addVehicleDetailsProvider, result, deviceId, addVehicleStatusComponent, promise)
            }
            is Result.Error -> {
                val error = markResult.error
                when (error) {
                    is AddVehicleError.cancelCurrentVehicleCreationAndSearchAgain -> {
                        // The error carries its own licence plate, so the flow searches with that
                        // plate directly and does not prompt for one again.
                        val licencePlate = error.licensePlate
                        searchForVehicle(
                                addVehicleDetailsProvider,
                                deviceId,
                                addVehicleStatusComponent,
                                licencePlate,
                                promise
                        )
                    }
                    is AddVehicleError.UserRetryRequest -> {
                        // A user retry starts over at the licence-plate prompt, keeping the same
                        // device id and promise.
                        acquireLicensePlate(
                                addVehicleDetailsProvider,
                                deviceId,
                                addVehicleStatusComponent,
                                promise
                        )
                    }
                    else -> {
                        // Any other error marks the status cancelled and fails the promise with
                        // that error.
                        addVehicleStatusComponent.addVehicleStatusCancelled()
                        promise.returnError(error)
                    }
                }
            }
            is Result.Cancelled -> {
                // Do nothing
            }
        }
    }

    /**
     * This is the loop's entry point. Both begin and the retry branches of later steps return
     * here.
     */
    private suspend fun acquireLicensePlate(addVehicleDetailsProvider: AddVehicleDetailsProviderInterface,
                                            deviceId: String,
                                            addVehicleStatusComponent: AddVehicleStatusComponentInterface,
                                            promise: Promise<Vehicle, Throwable, Any?>
    ) {
        when (val markResult = addVehicleDetailsProvider.licensePlate().waitForResult()) {
            is Result.Success -> {
                // The provider must supply a String on success; any other type makes this cast
                // throw inside the coroutine.
                val licensePlate = markResult.value as String
                searchForVehicle(addVehicleDetailsProvider, deviceId, addVehicleStatusComponent, licensePlate, promise)
            }
            is Result.Error -> {
                addVehicleStatusComponent.addVehicleStatusCancelled()
                promise.returnError(markResult.error)
            }
            is Result.Cancelled -> {
                // Unlike the Error branch, this branch does not mark the status cancelled.
                promise.returnError(Exception("Unknown error"))
            }
        }
    }
    /**
     * This overload drives the UI side of a search. The overload taking only a plate and a device
     * id performs the request itself.
     */
    private suspend fun searchForVehicle(addVehicleDetailsProvider: AddVehicleDetailsProviderInterface,
                                         deviceId: String,
                                         addVehicleStatusComponent: AddVehicleStatusComponentInterface,
                                         licencePlate: String,
                                         promise: Promise<Vehicle, Throwable, Any?>
    ) {
        // The provider is told a search is under way before the coroutine waits on the request.
        addVehicleDetailsProvider.searching()
        when (val markResult = searchForVehicle(licencePlate, deviceId).waitForResult()) {
            is Result.Success -> {
                val vehicleSearchResult = markResult.value
                // The status of the returned vehicle picks the next step. Success shows its
                // details, skipped or failed lets the provider handle a not-found vehicle, and
                // unknown fails the whole flow.
                val isVehicleRegistered = vehicleSearchResult.vehicle.getStatus()
                when (isVehicleRegistered) {
                    ValidationStatus.success -> {
                        vehicleFound(
                                addVehicleDetailsProvider,
                                deviceId,
                                vehicleSearchResult.vehicle,
                                addVehicleStatusComponent,
                                false,
                                promise
                        )
                    }
                    ValidationStatus.skipped -> {
                        vehicleNotFound(
                                addVehicleDetailsProvider,
                                deviceId,
                                vehicleSearchResult.vehicle,
                                addVehicleStatusComponent,
                                false,
                                promise
                        )
                    }
                    ValidationStatus.failed -> {
                        vehicleNotFound(
                                addVehicleDetailsProvider,
                                deviceId,
                                vehicleSearchResult.vehicle,
                                addVehicleStatusComponent,
                                false,
                                promise
                        )
                    }
                    ValidationStatus.unknown -> {
                        // The recovery result is discarded. Whatever the error handler does, an
                        // unknown status always ends with cancelled status and an
                        // AddVehicleError.unknown failure.
                        val unknownError = AddVehicleError.unknown
                        (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(unknownError).waitForResult().valueOrNull
                        addVehicleStatusComponent.addVehicleStatusCancelled()
                        promise.returnError(unknownError)
                    }
                    null -> {
                        // No status, nothing to do
                    }
                }
            }
            is Result.Error -> {
                // The search request must fail with a HandleableException, or this cast throws.
                // The handler is only asked to recover errors that are not yet marked handled, so
                // an error is not reported twice.
                val error = markResult.error as HandleableException

                // Let the error handler try to recover, then ask for a licence plate again
                if (error.isHandled().not()) {
                    (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(error).waitForResult().valueOrNull
                }

                // A failed search is not final. The user is asked for a plate again, so repeated
                // failures keep cycling through acquireLicensePlate and searchForVehicle until a
                // search succeeds or the plate prompt errors or is cancelled.
                acquireLicensePlate(
                        addVehicleDetailsProvider,
                        deviceId,
                        addVehicleStatusComponent,
                        promise
                )
            }
            is Result.Cancelled -> {
                // Do nothing
            }
        }
    }

    /**
     * setup runs before the device id is fetched, so the provider is prepared even when the id
     * lookup fails.
     */
    private suspend fun begin(
            addVehicleDetailsProvider: AddVehicleDetailsProviderInterface,
            addVehicleStatusComponent: AddVehicleStatusComponentInterface,
            promise: Promise<Vehicle, Throwable, Any?>
    ) {
        addVehicleDetailsProvider.setup()
        val deviceIdResult = deviceIdComponent.deviceId().waitForResult()
        val deviceId = deviceIdResult.valueOrNull
        // When the id is missing and an error is present, the status is cancelled through
        // handleError using AddVehicleError.unknown. The promise, however, fails with the original
        // device-id error, not with unknown.
        if (deviceId == null) {
            val error = deviceIdResult.errorOrNull
            if (error != null) {
                handleError(addVehicleStatusComponent, AddVehicleError.unknown)
                promise.returnError(error)
            }
            return
        }
        acquireLicensePlate(
                addVehicleDetailsProvider,
                deviceId,
                addVehicleStatusComponent,
                promise
        )
    }

    /**
     * An error that is already handled only cancels the status. Otherwise the error handler gets a
     * chance to recover first.
     */
    private suspend fun handleError(addVehicleStatusComponent: AddVehicleStatusComponentInterface,
                                    error: AddVehicleError) {
        if (error.isHandled()) {
            addVehicleStatusComponent.addVehicleStatusCancelled()
            return
        }

        // Only a null or ValidationState result cancels the status. Any other non-null recovery
        // value leaves the status unchanged.
        when (val recoverResult = (errorHandler as ErrorHandlerComponent)
                .recoverFromErrorReversed(error)
                .waitForResult()
                .valueOrNull) {
            null -> {
                addVehicleStatusComponent.addVehicleStatusCancelled()
            }
            is ValidationState -> {
                addVehicleStatusComponent.addVehicleStatusCancelled()
            }
        }
    }

    /**
     * This is the final step. It reports progress, waits for registration, and settles the promise
     * with either the registered Vehicle or an error.
     */
    private suspend fun addVehicle(addVehicleDetailsProvider: AddVehicleDetailsProviderInterface,
                                   result: VehicleSearchResult,
                                   deviceId: String,
                                   addVehicleStatusComponent: AddVehicleStatusComponentInterface,
                                   promise: Promise<Vehicle, Throwable, Any?>
    ) {
        addVehicleDetailsProvider.addingVehicle()
        when (val markResult = addVehicle(result, deviceId).waitForResult()) {
            is Result.Success -> {
                val vehicle = markResult.value

                // Null means the device's vehicle list after registration held no vehicle with the
                // searched registration number, so the flow fails with vehicleNotFound.
                if (vehicle == null) {
                    ErrorLogger.log("[ERROR] Vehicle not found in device after register")
                    addVehicleStatusComponent.addVehicleStatusCancelled()
                    promise.returnError(AddVehicleError.vehicleNotFound)
                    return
                }

                addVehicleStatusComponent.addVehicleStatusComplete()
                promise.returnValue(vehicle)
            }
            is Result.Error -> {
                // This follows the same pattern as a failed search: the error must be a
                // HandleableException and is recovered only if not yet handled. Here, though, the
                // flow ends instead of prompting again.
                val error = markResult.error as HandleableException
                if (error.isHandled().not()) {
                    (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(error).waitForResult().valueOrNull
                }

                addVehicleStatusComponent.addVehicleStatusCancelled()
                promise.returnError(error)
            }
            is Result.Cancelled -> {
                // Do nothing
            }
        }
    }

    /**
     * The licence plate and device id are passed to the search component in the reverse order,
     * device id first.
     */
    override fun searchForVehicle(
            licensePlate: String,
            deviceId: String
    ): Promise<AddVehicleSearchResult, Throwable, Any?> =
            addVehicleSearchRequestComponent.searchVehicle(deviceId, licensePlate)

    /**
     * This wraps the raw registration request. It turns the device response returned on success
     * into the matching Vehicle, or null.
     */
    override fun addVehicle(
            vehicle: VehicleSearchResult,
            deviceId: String
    ): Promise<Vehicle?, Throwable, Any?> {
        val promise = Promise<Vehicle?, Throwable, Any?>()
        async {
            val addResult = addVehicleRequestComponent.addVehicle(deviceId, vehicle)
                    .waitForResult()
            // The analytics event and the device update happen only on success. The device update
            // is awaited before the promise is settled.
            if (addResult is Result.Success) {
                EventDispatcher.instance.sendEvent(
                        AnalyticsTracker.Event.vehicle(VehicleAdd.INSTANCE)
                )
                deviceVehicleComponent
                        .addedVehicle(addResult.value.device)
                        .waitForResult()
            }

            // Only the success value is transformed here. The response's device becomes the
            // vehicle that was just added.
            val parsedResult = addResult.map { response ->
                val addedVehicle = response.device.vehicleList.firstOrNull {
                    // Vehicles are matched by registration number alone. The first match wins, and
                    // no match yields null, which the private addVehicle treats as a failure.
                    it.registrationNumber == vehicle.registrationNumber
                }
                addedVehicle
            }
            promise.returnResult(parsedResult)
        }
        return promise
    }
}
