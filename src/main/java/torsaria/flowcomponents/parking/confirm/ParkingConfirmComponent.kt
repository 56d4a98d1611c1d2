/*
 * Confirms a parking purchase, either a new parking or an extension of an existing transaction,
 * and settles one promise with the resulting ParkingProduct or an error. confirm picks the mode
 * from whether an old transaction is given and builds a price component for that mode. On the main
 * executor it then asks the confirm provider to confirm and attaches observers for vehicle
 * changes, price results and end-time validation. Price results update what the provider shows, or
 * go to error handling, which can fail the promise early. When the provider answers, the price
 * component is torn down and the finished price job builds the returned product.
 */
package torsaria.flowcomponents.parking.confirm

import app.errors.ErrorHandlerComponent
import app.errors.Marker
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError
import dk.brarono.parkingkit.entities.VehicleLocationPoint
import torsaria.definitions.ProductType
import torsaria.flowcomponents.ParkingAreasInvalidationComponentProtocol
import torsaria.flowcomponents.ParkingProduct
import torsaria.flowcomponents.Vehicle
import torsaria.flowcomponents.VehicleConfirmProviderProtocol
import torsaria.flowcomponents.parking.Start.ParkingSessionsRefreshComponentInterface
import torsaria.flowcomponents.parking.extend.price.ParkingExtendPriceCreatorProtocol
import torsaria.flowcomponents.parking.price.ParkingPriceComponentProtocol
import torsaria.flowcomponents.parking.price.ParkingPriceJob
import torsaria.flowcomponents.parking.price.ParkingPriceResult
import torsaria.flowcomponents.parking.product_selection.EndTimeUpdate
import torsaria.flowcomponents.parking.product_selection.ParkingProductSelectionMaxDurationExceededHandlerProtocol
import torsaria.flowcomponents.parking.product_selection.ParkingProductSelectionPriceCreatorProtocol
import torsaria.parking.ParkingTransaction

/**
 * Holds the area id and a fallback vehicle location, both used only for new parkings; errorHandler
 * is cast to ErrorHandlerComponent wherever recovery runs.
 */
class ParkingConfirmComponent(private val parkingAreaId: String,
                              private val parkingConfirmProvider: ParkingConfirmProvider,
                              private val parkingPriceCreator: ParkingProductSelectionPriceCreatorProtocol,
                              private val parkingExtendPriceCreator: ParkingExtendPriceCreatorProtocol,
                              private val vehicleProvider: VehicleConfirmProviderProtocol,
                              private val parkingProductSelectionMaxDurationExceededHandler: ParkingProductSelectionMaxDurationExceededHandlerProtocol,
                              private val parkingProductEndTimeValidationComponent: ParkingConfirmEndTimeValidationComponentProtocol,
                              private val parkingAreasInvalidationComponent: ParkingAreasInvalidationComponentProtocol,
                              private val errorHandler: Marker,
                              private val parkingSessionsRefreshComponent: ParkingSessionsRefreshComponentInterface,
                              private val vehicleLocation: VehicleLocationPoint?) : Component(), ParkingConfirmComponentProtocol {

    /**
     * Set anew by each confirm call and set to null by getCurrentJobAndTeardown once the provider
     * answers; the vehicle observer uses a safe call, so notifications after teardown do nothing.
     */
    private var parkingPriceComponent: ParkingPriceComponentProtocol? = null

    override fun confirm(parkingProduct: ParkingProduct, oldTransaction: ParkingTransaction?): Promise<Any?, Throwable, Any?> {
        // A null oldTransaction means a new parking and any non-null one means an extension, which
        // is why the Extend branches below can use oldTransaction!!.
        val parkingMode = if (oldTransaction == null) ParkingMode.Normal else ParkingMode.Extend
        // Extensions reuse the location stored on the existing session instead of the constructor
        // value.
        val vehicleLocation: VehicleLocationPoint? = if (oldTransaction == null) {
            this.vehicleLocation
        } else {
            oldTransaction.parkingSession.parkingSession.vehicleLocation()
        }

        // New parkings are priced by area and free-minutes flag; extensions are priced by the
        // existing session's token.
        parkingPriceComponent = when (parkingMode) {
            ParkingMode.Normal -> {
                parkingPriceCreator.parkingPriceComponent(parkingAreaId, parkingProduct.didUseFreeMinutes)
            }
            ParkingMode.Extend -> {
                parkingExtendPriceCreator.parkingPriceComponent(oldTransaction!!.parkingSession.parkingSession.token)
            }
        }

        // Both the confirm callback and the price error handlers may settle this promise.
        val result = Promise<Any?, Throwable, Any?>()

        async {
            // The confirm request and the observer setup run together in one task on the main
            // executor, with the observers attached right after the request is made.
            ComponentKit.getMainExecutor().execute {
                parkingConfirmProvider.confirm(parkingProduct, parkingMode, vehicleLocation).onResult({ confirmResult ->

                    val currentJob = getCurrentJobAndTeardown()

                    // Teardown runs before the result is inspected, so price updates stop whether
                    // confirm succeeded, failed or was cancelled.
                    when (confirmResult) {
                        is Result.Success -> {
                            when (parkingMode) {
                                ParkingMode.Normal -> {
                                    // Success is turned into a product from the price job captured
                                    // at teardown, not from the product that was passed in.
                                    handleStartParking(parkingProduct.didUseFreeMinutes, currentJob, result)
                                }
                                ParkingMode.Extend -> {
                                    handleExtendParking(oldTransaction!!, currentJob, result)
                                }
                            }
                        }
                        is Result.Error -> result.returnError(confirmResult.error)
                        is Result.Cancelled -> result.cancel()
                    }

                }, dispatcher)
                // The promise is passed on so that price errors can fail it before the provider
                // answers.
                setUpObservers(parkingMode, parkingProduct, oldTransaction, result)
            }
        }

        return result
    }

    /**
     * Normal mode observes prices before starting end-time validation; extend mode starts
     * validation against the old session's times first.
     */
    private fun setUpObservers(parkingMode: ParkingMode, parkingProduct: ParkingProduct,
                               oldTransaction: ParkingTransaction?, promise: Promise<Any?, Throwable, Any?>) {
        when (parkingMode) {
            ParkingMode.Normal -> {
                observeVehicleSelectionChange(parkingProduct)
                observeNormalParkingPriceJob(promise)
                setUpParkingEndTimeValidation(parkingProduct)
            }
            ParkingMode.Extend -> {
                observeVehicleSelectionChange(parkingProduct)
                setUpParkingExtendEndTimeValidation(oldTransaction!!, parkingProduct)
                observeExtendParkingPriceJob(promise)
            }
        }
    }

    private fun observeVehicleSelectionChange(parkingProduct: ParkingProduct) {
        // Each vehicle notification cancels the running price job and starts a new one with the
        // product's end time, so the price follows the selected vehicle.
        vehicleProvider.observeVehicle().onNotification(dispatcher) { vehicle ->
            this.parkingPriceComponent?.cancelCurrentJobAndFireOffNew(
                    EndTimeUpdate(endTime = parkingProduct.endTime),
                    vehicle as Vehicle?, this.dispatcher)
        }
    }

    private fun observeNormalParkingPriceJob(response: Promise<Any?, Throwable, Any?>) {
        // Returns silently when there is no component or no response stream, unlike the extend
        // variant, which throws.
        val parkingPriceComponent = this.parkingPriceComponent ?: return
        val priceComponentResponse = parkingPriceComponent.response ?: return

        priceComponentResponse.onNotification(dispatcher) { parkingPriceResult ->
            when (parkingPriceResult) {
                is ParkingPriceResult.success -> {
                    handleParkingPrice(parkingPriceResult.parkingPrice)
                }
                is ParkingPriceResult.failure -> {
                    handleParkingPriceError(parkingPriceResult.error, response)
                }
            }
        }
    }

    private fun observeExtendParkingPriceJob(response: Promise<Any?, Throwable, Any?>) {

        // Throws AssertionError if confirm has not just set the component.
        val parkingPriceComponent = this.parkingPriceComponent
                ?: throw AssertionError("parkingPriceComponent should not be nil now")

        parkingPriceComponent.response.onNotification(dispatcher) { parkingPriceResult ->
            when (parkingPriceResult) {
                is ParkingPriceResult.success -> {
                    handleParkingPrice(parkingPriceResult.parkingPrice)
                }
                is ParkingPriceResult.failure -> {
                    val parkingPriceError = parkingPriceResult.error

                    // Only definedError codes in the two listed groups get handling; other defined
                    // codes do nothing, and non-defined errors are recovered unless already
                    // handled.
                    if (parkingPriceError is ParkingRequestError.definedError) {
                        when (parkingPriceError.code) {
                            114541, 114542,
                            116541, 116542,
                            117541, 117542 -> {
                                // For this group the sessions are reloaded and the error recovered
                                // before the promise fails with parkingNotFound marked as handled.
                                parkingSessionsRefreshComponent.reloadParkingSessions().waitForResult()
                                if (!parkingPriceError.isHandled) {
                                    (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(parkingPriceError).waitForResult()
                                }

                                val error = ParkingConfirmError.parkingNotFound()
                                error.isHandled = true
                                response.returnError(error)
                            }
                            // This code only triggers recovery; the promise is left open.
                            20020 -> {
                                if (!parkingPriceError.isHandled) {
                                    (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(parkingPriceError).waitForResult()
                                }
                            }
                        }
                    } else if (!parkingPriceError.isHandled) {
                        (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(parkingPriceError).waitForResult()
                    }
                }
            }
        }

    }

    private fun setUpParkingEndTimeValidation(parkingProduct: ParkingProduct) {
        parkingProductEndTimeValidationComponent.initiating(parkingProduct)
    }

    private fun setUpParkingExtendEndTimeValidation(oldTransaction: ParkingTransaction, parkingProduct: ParkingProduct) {
        parkingProductEndTimeValidationComponent.initiating(oldTransaction.parkingSession.parkingSession.startTime(),
                oldTransaction.parkingSession.parkingSession.endTime(), parkingProduct.endTime)
    }

    /**
     * Reads the job before cancelling it so the caller still gets its price and selected end time,
     * then stops end-time validation, cancels the job and drops the component.
     */
    private fun getCurrentJobAndTeardown() : ParkingPriceJob? {
        val job = this.parkingPriceComponent?.currentParkingPriceJob
        parkingProductEndTimeValidationComponent.invalidate()
        this.parkingPriceComponent?.cancelCurrentJob()
        this.parkingPriceComponent = null
        return job
    }

    private suspend fun handleStartParking(freeMinutesUsed: Boolean, currentParkingPriceJob: ParkingPriceJob?, response: Promise<Any?, Throwable, Any?>) {
        val parkingPrice = currentParkingPriceJob?.parkingPrice

        // Fails with unknown if no job was captured, the job is not done or it has no price; for
        // example, confirming while a recalculation started by a vehicle change is still running
        // gives unknown.
        if (currentParkingPriceJob == null || !currentParkingPriceJob.isDone || parkingPrice == null) {
            response.returnError(ParkingConfirmError.unknown())
            return
        }
        // Waits for the current vehicle; a null value fails the promise with vehicleNotAvailable.
        val vehicle = vehicleProvider.vehicle().waitForResult().valueOrNull
                ?: run {
                    response.returnError(ParkingConfirmError.vehicleNotAvailable())
                    return
                }

        // Start and end times come from the price calculation, not from the requested product.
        response.returnValue(
                ParkingProduct(
                        parkingAreaId, ProductType.parking,
                        parkingPrice.parkingPriceCalculation.startTime(), parkingPrice.parkingPriceCalculation.endTime(),
                        parkingPrice, vehicle as Vehicle, freeMinutesUsed)
        )

    }

    /**
     * A timeslot restriction takes precedence: the provider then gets the restriction instead of
     * the total, fee and payment start time.
     */
    private fun handleParkingPrice(parkingPrice: ParkingPrice) {
        val timeslotRestriction = parkingPrice.timeslotRestriction

        if (timeslotRestriction != null) {
            handleTimeslotRestriction(timeslotRestriction)
        } else {
            parkingConfirmProvider.setPrice(parkingPrice.priceTotal, parkingPrice.feeInclVat)
            parkingConfirmProvider.setParkingPaymentStartTime(parkingPrice.parkingPaymentStartTime)
        }
    }

    private fun handleTimeslotRestriction(timeslotRestriction: ParkingPrice.TimeslotRestriction) {
        // The callback passes the restriction's end time on to the end-time validation component.
        parkingConfirmProvider.setTimeslotRestriction(timeslotRestriction) {
            parkingProductEndTimeValidationComponent.updatedEndTime(timeslotRestriction.endTime)
        }
    }

    /**
     * The provider is notified of every error first. An unknownError is recovered and returns
     * without settling the promise, and any other non-defined error returns silently. Every
     * definedError, including unlisted codes, ends by failing the promise with cancelled marked as
     * handled; for example, code 111534 goes to the max-duration handler and then the promise
     * fails.
     */
    private suspend fun handleParkingPriceError(parkingPriceError: ParkingRequestError, response: Promise<Any?, Throwable, Any?>) {
        parkingConfirmProvider.notifyParkingPriceError(parkingPriceError)

        if (parkingPriceError is ParkingRequestError.unknownError) {
            if (!parkingPriceError.isHandled) {
                (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(parkingPriceError).waitForResult()
            }
            return
        } else if (parkingPriceError !is ParkingRequestError.definedError) {
            return
        }
        require(parkingPriceError is ParkingRequestError.definedError)
        when (parkingPriceError.code) {
            111534 -> {
                parkingProductSelectionMaxDurationExceededHandler
                        .exceededMaxDuration(parkingAreaId, parkingPriceError)
            }
            111530,
            111531,
            111533 -> {
                // Parking areas are reloaded before recovery runs.
                parkingAreasInvalidationComponent.reloadParkingAreasDueToInvalidArea().waitForResult()
                if (!parkingPriceError.isHandled) {
                    (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(parkingPriceError).waitForResult()
                }
            }
            111536,
            20020 -> {
                // These codes only recover before the shared cancellation below.
                if (!parkingPriceError.isHandled) {
                    (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(parkingPriceError).waitForResult()
                }
            }
        }
        // The handled flag is set so the cancellation is marked as already dealt with.
        val error = ParkingConfirmError.cancelled()
        error.setHandled(true)
        response.returnError(error)
    }

    /**
     * Applies the same job checks as the start path, but takes the vehicle, area and start time
     * from the old session; only the end time and price come from the job.
     */
    internal fun handleExtendParking(oldTransaction: ParkingTransaction,
                                     currentParkingPriceJob: ParkingPriceJob?,
                                     response: Promise<Any?, Throwable, Any?>) {

        val parkingPrice = currentParkingPriceJob?.parkingPrice

        if (currentParkingPriceJob == null ||
                currentParkingPriceJob.isDone.not() ||
                parkingPrice == null) {
            response.returnError(ParkingConfirmError.unknown())
            return
        }

        // The vehicle is rebuilt from the session's registration number rather than asked from the
        // vehicle provider.
        val vehicle = Vehicle(oldTransaction.parkingSession.parkingSession
                .vehicleRegistrationNumber)

        val startTime = oldTransaction.parkingSession.parkingSession.startTime()

        // The end time is the job's currently selected end time, and the free-minutes flag is
        // always false for extensions.
        response.returnValue(
                ParkingProduct(
                        oldTransaction.parkingSession.parkingSession.areaId(),
                        ProductType.parking, startTime,
                        currentParkingPriceJob.currentSelectedEndTime.endTime,
                        parkingPrice, vehicle, false))

    }

}
