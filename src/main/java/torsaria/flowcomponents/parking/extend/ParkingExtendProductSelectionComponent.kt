/*
 * Drives the product selection step of extending an existing parking session, and finishes a
 * promise with the chosen ParkingProduct or an error. extend sets up the provider with the
 * session's area, times, payment token and vehicle, and creates a price component from the session
 * token. It then attaches two observers on the component's dispatcher. End-time updates from the
 * provider restart the price job, and each price result goes back to the provider as a price or a
 * timeslot restriction, or goes to error recovery. When the provider delivers its value, the
 * finished price job becomes the returned product.
 */
package torsaria.flowcomponents.parking.extend

import app.errors.ErrorHandlerComponent
import app.errors.Marker
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError
import torsaria.definitions.ProductType
import torsaria.flowcomponents.ParkingProduct
import torsaria.flowcomponents.ParkingProductSelectionError
import torsaria.flowcomponents.Vehicle
import torsaria.flowcomponents.parking.Start.ParkingSessionsRefreshComponentInterface
import torsaria.flowcomponents.parking.extend.price.ParkingExtendPriceCreatorProtocol
import torsaria.flowcomponents.parking.price.ParkingPriceComponentProtocol
import torsaria.flowcomponents.parking.price.ParkingPriceResult
import torsaria.parking.ParkingTransaction

internal class ParkingExtendProductSelectionComponent(
        private val parkingExtendProductSelectionProvider: ParkingExtendProductSelectionProviderProtocol,
        private val parkingPriceCreator: ParkingExtendPriceCreatorProtocol,
        private val errorHandler: Marker,
        private val parkingSessionsRefreshComponent: ParkingSessionsRefreshComponentInterface,
        private val isDemoModeEnabled: Boolean
) : Component(), ParkingExtendProductSelectionComponentProtocol {

    /**
     * Null until extend's async block creates it from the session token, and both observers need
     * it to be set first.
     */
    private var parkingPriceComponent: ParkingPriceComponentProtocol? = null
    private var response: Promise<ParkingProduct, HandleableException, Unit>? = null

    /**
     * Success results go to the provider through handleParkingPrice. Failures go to the error
     * handler unless they are already handled. Only the listed defined error codes complete the
     * promise, and every other failure leaves it pending.
     */
    private fun observeParkingPriceJob(response: Promise<ParkingProduct, HandleableException, Unit>) {
        // Throws AssertionError if this runs before extend has set the price component.
        val parkingPriceComponent = parkingPriceComponent
                ?: throw AssertionError("parkingPriceComponent should not be nil now")
        parkingPriceComponent.response
                .onNotification(dispatcher) { result ->
                    when (result) {
                        is ParkingPriceResult.success -> {

                            handleParkingPrice(result.parkingPrice)
                        }
                        is ParkingPriceResult.failure -> {
                            val error = result.error
                            when (error) {
                                is ParkingRequestError.definedError -> {
                                    val parkingErrorCode = error.code
                                    var returnError: HandleableException
                                    when (parkingErrorCode) {
                                        // For these codes the session list is reloaded and awaited
                                        // first, then recovery runs if needed. Only after that is
                                        // the promise failed with a parkingNotFound error that is
                                        // already marked handled.
                                        114541, 114542, 116541, 116542, 117541, 117542 -> {
                                            parkingSessionsRefreshComponent.reloadParkingSessions().waitForResult()
                                            // The isHandled check stops an error from going
                                            // through recovery twice. errorHandler must really be
                                            // an ErrorHandlerComponent, because the cast throws
                                            // ClassCastException for any other Marker.
                                            if (!error.isHandled) {
                                                (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(error).waitForResult()
                                            }
                                            returnError = ParkingProductSelectionError.parkingNotFound()
                                            returnError.setHandled(true)
                                            response.returnError(returnError)
                                        }
                                        // Code 20020 only runs recovery and does not complete the
                                        // promise.
                                        20020 -> {
                                            if (!error.isHandled) {
                                                (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(error).waitForResult()
                                            }
                                        }
                                        else -> {
                                            // Not one of the codes above, so recover like normal
                                            if (!error.isHandled) {
                                                (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(error).waitForResult()
                                            }
                                        }
                                    }
                                }
                                // This is an error we couldn't handle, so just recover like normal
                                else -> {
                                    if (!error.isHandled) {
                                        (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(error).waitForResult()
                                    }
                                }
                            }
                        }
                    }
                }
    }

    private fun observeProductSelectionChange(oldTransaction: ParkingTransaction, response: Promise<ParkingProduct, HandleableException, Unit>) {
        // Built once per extend call from the session's registration number and reused for every
        // price job and for the final product.
        val vehicle = Vehicle(oldTransaction.parkingSession.parkingSession.vehicleRegistrationNumber)
        val queue = dispatcher
        parkingExtendProductSelectionProvider.observeEndTimeChange()
                .onNotification(dispatcher) {
                    // Each end-time update cancels the running price job and starts a new one, so
                    // only the latest selection is priced. The safe call skips the update when no
                    // price component exists.
                    parkingPriceComponent?.cancelCurrentJobAndFireOffNew(it, vehicle, queue)
                }
                .onValue({
                    val parkingPriceComponent = parkingPriceComponent
                            ?: throw AssertionError("parkingPriceComponent should not be nil now")
                    val parkingPriceJob = parkingPriceComponent.currentParkingPriceJob
                    val parkingPrice = parkingPriceJob?.parkingPrice
                    if (parkingPriceJob != null && parkingPriceJob.isDone && parkingPrice != null) {
                        // The start time comes from the existing session and the end time from the
                        // job's current selection, so the product spans from the original start to
                        // the new end.
                        val startTime = oldTransaction.parkingSession.parkingSession.startTime()
                        val parkingProduct = ParkingProduct(oldTransaction.parkingSession.parkingSession.areaId(),
                                ProductType.parking, startTime, parkingPriceJob.currentSelectedEndTime.endTime, parkingPrice,
                                vehicle)
                        // The provider gets the product with restartEnabled false before the
                        // promise resolves with the same product.
                        parkingExtendProductSelectionProvider.product(parkingProduct, false)
                        response.returnValue(parkingProduct)
                    } else {
                        response.returnError(ParkingProductSelectionError.unknown())
                    }
                }, dispatcher)
                .onError({
                    val error = ParkingProductSelectionError.cancelled()
                    error.setHandled(true)
                    response.returnError(error)
                }, dispatcher)
                .onCancel({ response.cancel() }, dispatcher)
    }

    override fun extend(transaction: ParkingTransaction): Promise<*, *, *> {
        val response = Promise<ParkingProduct, HandleableException, Unit>()
        // The promise is returned at once. All setup runs inside async, so the price component and
        // the provider state exist only after this block has run.
        async {
            this@ParkingExtendProductSelectionComponent.response = response
            parkingPriceComponent = parkingPriceCreator.parkingPriceComponent(transaction.parkingSession.parkingSession.token)
            // The provider is started with the session's current end time before either observer
            // is attached.
            parkingExtendProductSelectionProvider.initiating(parkingAreaId = transaction.parkingSession.parkingSession.areaId(), startTime = transaction.parkingSession.parkingSession.startTime(),
                    endTime = transaction.parkingSession.parkingSession.endTime(), paymentMethodToken = transaction.paymentToken,
                    vehicleId = transaction.parkingSession.parkingSession.vehicleRegistrationNumber,
                    vehicleLocation = transaction.parkingSession.parkingSession.vehicleLocation(),
                    isDemoModeEnabled = isDemoModeEnabled)
            // Both observers complete the same response promise. The price side does so only for
            // the parkingNotFound codes, and the selection side does so on every value, error or
            // cancel.
            observeParkingPriceJob(response)
            observeProductSelectionChange(transaction, response)
        }
        return response
    }

    /**
     * A timeslot restriction takes precedence. When one is present, the total price, fee and
     * payment start time are not sent to the provider.
     */
    private fun handleParkingPrice(parkingPrice : ParkingPrice) {
        val timeSlotRestriction = parkingPrice.timeslotRestriction
        if (timeSlotRestriction != null) {
            handleTimeslotRestriction(timeSlotRestriction)
        } else {
            parkingExtendProductSelectionProvider.setPrice(parkingPrice.priceTotal, parkingPrice.feeInclVat)
            parkingExtendProductSelectionProvider.setParkingPaymentStartTime(parkingPrice.parkingPaymentStartTime)
        }
    }

    private fun handleTimeslotRestriction(timeslotRestriction: ParkingPrice.TimeslotRestriction) {
        parkingExtendProductSelectionProvider.setTimeslotRestriction(timeslotRestriction)
    }
}
