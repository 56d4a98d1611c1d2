/*
 * Handles vehicle editing and deletion: it shows a details dialog, runs the delete request with
 * error recovery and retry, updates the device's vehicles and reports completion or cancellation.
 * editVehicleDetails starts showEditVehicle in the background. showEditVehicle looks up the
 * subscription flag, asks the provider which operation was chosen and, for a delete, drives the
 * provider's UI states around deleteVehicleRequest. deleteVehicleRequest settles a caller-supplied
 * promise and calls itself again when the error handler decides on a retry. editVehicle and
 * deleteVehicle are direct suspend paths without UI states that throw when the request finally
 * fails.
 */
package dk.brarono.okbilistkit.components.models.device.vehicles

import app.action.EventDispatcher
import app.action.VehicleRemove
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import app.errors.HandledErrorDecision
import app.errors.RetryEvent
import app.dravorix.FetchSource
import app.logging2.Logger2 as Logger
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.getValueOrThrow
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.components.pages.find.station.popover.page_components.hasVelteTecSubscription
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.model.vehicles.DeviceVehicleComponentInterface
import dk.brarono.okdevicekit.model.vehicles.EditVehicleDetailsProviderInterface
import dk.brarono.okdevicekit.model.vehicles.EditVehicleOperation
import dk.brarono.trackingkit.tracking.AnalyticsTracker

class EditVehicleComponent(
    private val editVehicleRequest: EditVehicleRequestInterface,
    private val errorHandler: Marker,
    private val deviceVehicleComponent: DeviceVehicleComponentInterface,
    private val velteTecSubscriptionsComponent: FetchSource,
) : Component(), EditVehicleComponentInterface {

    /**
     * The promise is settled once per chain. Success passes the result through. A cancelled or
     * already handled error is returned unchanged, as is any error for which the handler gives no
     * decision. A decision other than a retry becomes a handled cancellation. A retry decision
     * repeats the whole request with the same promise, as often as the handler keeps choosing
     * retry.
     */
    private suspend fun deleteVehicleRequest(
        vehicle: Vehicle,
        promise: Promise<DeleteVehicleResult, EditVehicleError, Any?>,
    ) {
        editVehicleRequest.deleteVehicle(vehicle).waitForResult().also { result ->
            result.errorOrNull?.let { error ->
                // The request fails only with EditVehicleError values.
                error as EditVehicleError
                // Errors that are cancelled or already flagged as handled go straight to the
                // promise without consulting the error handler.
                if (error is EditVehicleError.cancelled || error.isHandled) {
                    promise.returnError(error)
                    return
                }

                val decision = (errorHandler as ErrorHandlerComponent).recoverFromError(error).waitForResult().valueOrNull ?: run {
                    promise.returnError(error)
                    return
                }
                if (decision !is HandledErrorDecision || decision.decision !is RetryEvent) {
                    // Setting isHandled means that later isHandled checks, such as the one in
                    // handleError, skip recovery for this value.
                    promise.returnError(EditVehicleError.cancelled.apply { isHandled = true })
                    return
                }

                deleteVehicleRequest(vehicle, promise)
                return
            }

            // The analytics event is sent only on a successful delete, before the promise
            // resolves.
            EventDispatcher.sendEvent(AnalyticsTracker.Event.vehicle(VehicleRemove.INSTANCE))
            promise.returnResult(result as Result<DeleteVehicleResult, EditVehicleError>)
        }
    }

    /**
     * Cancellation is reported in both branches; the result of the reversed recovery flow is
     * ignored.
     */
    private suspend fun handleError(editVehicleStatusComponent: EditVehicleStatusComponentInterface, error: EditVehicleError) {
        if (error.isHandled) {
            editVehicleStatusComponent.editVehicleStatusCancelled()
            return
        }

        (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(error).waitForResult()
        editVehicleStatusComponent.editVehicleStatusCancelled()
    }

    private suspend fun showEditVehicle(
        editVehicleDetailsProvider: EditVehicleDetailsProviderInterface,
        editVehicleStatusComponent: EditVehicleStatusComponentInterface,
        vehicle: Vehicle
    ) {
        Logger.AutoStartLogger.debug("[EditVehicle] showEditVehicle")
        // The subscription flag is computed before the details request because the provider
        // receives it as an argument.
        val vehicleHasVelteTecSubscription = vehicleHasVelteTecSubscription(vehicle)

        val result = editVehicleDetailsProvider.vehicleDetails(vehicle, vehicleHasVelteTecSubscription).waitForResult()
        if (result.errorOrNull != null) {
            editVehicleStatusComponent.editVehicleStatusCancelled()
            return
        }

        // Only a delete operation triggers work; a null value does nothing and leaves the status
        // component untouched.
        when (result.valueOrNull) {
            is EditVehicleOperation.delete -> {
                editVehicleDetailsProvider.loadingState()
                val deletePromise = Promise<DeleteVehicleResult, EditVehicleError, Any?>()
                deleteVehicleRequest(vehicle, deletePromise)
                val deleteResult = deletePromise.waitForResult()

                // Success updates the device before showing the success state and completing. A
                // cancellation shows only the delete error state. Any other error shows both error
                // states and passes unknown to handleError.
                when (deleteResult.errorOrNull) {
                    null -> {
                        deviceVehicleComponent.updateVehicle(deleteResult.valueOrNull!!.device).waitForResult()
                        editVehicleDetailsProvider.deleteSuccessState()
                        editVehicleStatusComponent.editVehicleStatusCompleted()
                    }
                    is EditVehicleError.cancelled -> {
                        editVehicleDetailsProvider.deleteErrorState()
                        editVehicleStatusComponent.editVehicleStatusCancelled()
                    }
                    else -> {
                        editVehicleDetailsProvider.deleteErrorState()
                        editVehicleDetailsProvider.errorState()
                        handleError(editVehicleStatusComponent, EditVehicleError.unknown)
                    }
                }
            }
            null -> Unit // Do Nothing
        }
    }

    private suspend fun vehicleHasVelteTecSubscription(vehicle: Vehicle): Boolean {
        // A failed subscription fetch yields null, which is replaced by an empty list, so the
        // check proceeds instead of erroring.
        val subscriptions = velteTecSubscriptionsComponent.toPromise().waitForResult().valueOrNull

        return vehicle.hasVelteTecSubscription(subscriptions ?: emptyList())
    }

    override fun editVehicleDetails(
        editVehicleDetailsProvider: EditVehicleDetailsProviderInterface,
        editVehicleStatusComponent: EditVehicleStatusComponentInterface,
        vehicle: Vehicle
    ) {
        Logger.AutoStartLogger.info("[EditVehicle] editVehicleDetails")
        // Returns immediately; the outcome is reported only through the provider and the status
        // component.
        async { showEditVehicle(editVehicleDetailsProvider, editVehicleStatusComponent, vehicle) }
    }

    override suspend fun editVehicle(vehicle: Vehicle) {
        val result = editVehicleRequest.editVehicle(vehicle).waitForResult()
        // getValueOrThrow throws on a failed edit, so the device update is skipped.
        deviceVehicleComponent.updateVehicle(result.getValueOrThrow().device).waitForResult()
    }

    override suspend fun deleteVehicle(vehicle: Vehicle) {
        // Uses the same delete path with retries as the dialog; any final error, including a
        // handled cancellation, is thrown by getValueOrThrow.
        val promise = Promise<DeleteVehicleResult, EditVehicleError, Any?>().also {
            deleteVehicleRequest(vehicle, it)
        }
        deviceVehicleComponent.updateVehicle(promise.waitForResult().getValueOrThrow().device).waitForResult()
    }
}
