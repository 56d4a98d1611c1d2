/*
 * Drives the selection of a parking product for one parking area. product() creates a price
 * component, initiates the selection provider, then listens on the dispatcher for price results,
 * vehicle changes and end-time changes. Each end-time or vehicle notification cancels the running
 * price job and starts a new one. Each price result is either pushed back into the provider or
 * routed to the error handler. When the end-time stream completes with a value, the finished job's
 * price becomes a ParkingProduct, revalidated first if the vehicle changed, and the one Promise
 * from product() is settled with it, an error or a cancellation.
 */
package torsaria.flowcomponents.parking.product_selection

import app.errors.ErrorHandlerComponent
import app.errors.Marker
import app.errors.ValidationState
import app.logging2.Logger2
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError
import dk.brarono.parkingkit.entities.VehicleLocationPoint
import torsaria.flowcomponents.ParkingAreasInvalidationComponentProtocol
import torsaria.flowcomponents.ParkingProduct
import torsaria.flowcomponents.ParkingProductSelectionComponentProtocol
import torsaria.flowcomponents.ParkingProductSelectionError
import torsaria.flowcomponents.ParkingStartPriceValidationComponentProtocol
import torsaria.flowcomponents.ParkingStartPriceValidationError
import torsaria.flowcomponents.Vehicle
import torsaria.flowcomponents.VehicleProviderProtocol
import torsaria.flowcomponents.parking.price.ParkingPriceComponentProtocol
import torsaria.flowcomponents.parking.price.ParkingPriceJob
import torsaria.flowcomponents.parking.price.ParkingPriceResult
import torsaria.flowcomponents.parking.product_selection.initial_product.ParkingProductInitialProduct

/**
 * parkingAreaId is used both to create the price component and as the id of every ParkingProduct
 * built here. errorHandler is declared as Marker, but each recovery path calls it as
 * ErrorHandlerComponent.
 */
class ParkingProductSelectionComponent(
    private val parkingAreaId: String,
    private val parkingProductSelectionProvider: ParkingProductSelectionProviderProtocol,
    private val vehicleProvider: VehicleProviderProtocol,
    private val parkingPriceCreator: ParkingProductSelectionPriceCreatorProtocol,
    private val errorHandler: Marker,
    private val parkingStartPriceValidationComponent: ParkingStartPriceValidationComponentProtocol,
    private val parkingAreasInvalidationComponent: ParkingAreasInvalidationComponentProtocol,
    private val isDemoModeEnabled: Boolean,
    private val parkingProductSelectionMaxDurationExceededHandler: ParkingProductSelectionMaxDurationExceededHandlerProtocol,
    private val vehicleLocation: VehicleLocationPoint?,
    private val marketedPrice: Double? = null

) : Component(), ParkingProductSelectionComponentProtocol {

    /**
     * Stays null until product() assigns it inside its async block. Observers reach it through ?.
     * and do nothing before then, and handleStartParking reports an unknown error if it is still
     * null.
     */
    private var parkingPriceComponent : ParkingPriceComponentProtocol? = null

    /**
     * A price with a timeslot restriction is passed on only as that restriction. Total, fee and
     * payment start time reach the provider only when there is no restriction.
     */
    private fun handleParkingPrice(parkingPrice: ParkingPrice) {
        val timeslotRestriction = parkingPrice.timeslotRestriction
        if (timeslotRestriction != null) {
            handleTimeslotRestriction(timeslotRestriction)
        } else {
            this.parkingProductSelectionProvider.setPrice(parkingPrice.priceTotal, parkingPrice.feeInclVat)
            this.parkingProductSelectionProvider.setParkingPaymentStartTime(parkingPrice.parkingPaymentStartTime)
        }
    }

    /**
     * Routes a failed price calculation by error kind and code, offering the error to
     * recoverFromError in every branch unless it is already handled. Branches that return leave
     * response unsettled, so the selection stays open. The 111530/111531/111533 branch and any
     * unlisted defined code fall through and settle response with a cancelled error.
     */
    private suspend fun handleParkingPriceError(handleableError: ParkingRequestError, response: Promise<Any?, Throwable, Any?>) {
        when (handleableError) {
            is ParkingRequestError.definedError -> {
                when (handleableError.code) {
                    111534 -> {
                        // isHandled is checked only after both notifications, so if either call
                        // marks the error handled, recoverFromError is skipped.
                        this.parkingProductSelectionMaxDurationExceededHandler.exceededMaxDuration(parkingAreaId, handleableError)
                        this.parkingProductSelectionProvider.notifyMaxParkingDurationExceeded(handleableError)
                        if (!handleableError.isHandled()) {
                            (this.errorHandler as ErrorHandlerComponent).recoverFromError(handleableError).waitForResult()
                        }
                        return
                    }
                    111530, 111531, 111533 -> {
                        // Waits for the parking areas to reload before recovery. This branch has
                        // no return, so it ends by settling response with the cancelled error
                        // below.
                        this.parkingAreasInvalidationComponent.reloadParkingAreasDueToInvalidArea().waitForResult()
                        if (!handleableError.isHandled()) {
                            (this.errorHandler as ErrorHandlerComponent).recoverFromError(handleableError).waitForResult()
                        }
                    }
                    111536, 20020 -> {
                        if (!handleableError.isHandled()) {
                            (this.errorHandler as ErrorHandlerComponent).recoverFromError(handleableError).waitForResult()
                        }
                        return
                    }
                    111532 -> {
                        this.parkingProductSelectionProvider.notifyInvalidEndTime(handleableError)
                        if (!handleableError.isHandled()) {
                            (this.errorHandler as ErrorHandlerComponent).recoverFromError(handleableError).waitForResult()
                        }
                        return
                    }
                    else -> Unit
                }
            }
            is ParkingRequestError.unknownError -> {
                if (!handleableError.isHandled()) {
                    (this.errorHandler as ErrorHandlerComponent).recoverFromError(handleableError).waitForResult()
                }
                return
            }
        }
        // The cancelled error is created with isHandled already true before it settles the shared
        // response.
        val error = ParkingProductSelectionError.cancelled().apply {
            this.isHandled = true
        }
        response.returnError(error)
    }



    /**
     * Runs when the end-time stream completes with a value. It needs a finished job that holds a
     * price, otherwise it returns an unknown error. The vehicle is fetched again and compared with
     * the one the job priced. If they match, the job's price and its calculated start and end
     * times form the product directly; if not, the price is revalidated for the new vehicle.
     */
    private suspend fun handleStartParking(freeMinutesUsed: Boolean, response: Promise<Any?, Throwable, Any?>) {
        val currentJob = parkingPriceComponent?.currentParkingPriceJob
        val currentParkingPrice = currentJob?.parkingPrice
        if (currentJob == null || !currentJob.isDone || currentParkingPrice == null) {
            response.returnError(ParkingProductSelectionError.unknown())
            return
        }
        // A null result and a value of another type both end in vehicleNotAvailable.
        val currentVehicle = vehicleProvider.vehicle().waitForResult().valueOrNull as? Vehicle
        if (currentVehicle == null) {
            response.returnError(ParkingProductSelectionError.vehicleNotAvailable())
            return
        }
        // Uses Vehicle equality. A different vehicle means the finished price belongs to another
        // vehicle, so it cannot be returned unchecked.
        if (currentVehicle == currentJob.currentSelectedVehicle) {
            val product = ParkingProduct(
                id = parkingAreaId,
                startTime = currentParkingPrice.parkingPriceCalculation.startTime(),
                endTime = currentParkingPrice.parkingPriceCalculation.endTime(),
                parkingProductPrice = currentParkingPrice,
                vehicle = currentVehicle,
                didUseFreeMinutes = freeMinutesUsed
            )
            response.returnValue(product)
        } else {
            this.handleVehicleChangedAfterStartParking(
                currentJob,
                currentParkingPrice,
                currentVehicle,
                freeMinutesUsed,
                response
            )
        }
    }

    private fun handleTimeslotRestriction(timeslotRestriction: ParkingPrice.TimeslotRestriction) {
        parkingProductSelectionProvider.setTimeslotRestriction(timeslotRestriction)
    }

    private suspend fun handleVehicleChangedAfterStartParking(
        currentJob: ParkingPriceJob,
        currentParkingPrice: ParkingPrice,
        selectedVehicle: Vehicle,
        freeMinutesUsed: Boolean,
        response: Promise<Any?, Throwable, Any?>
    ) {
        // Revalidates with the job's selected end time and the newly selected vehicle. On success,
        // the validated price, not the job's, supplies the product price and its start and end
        // times.
        when (val result = this.parkingStartPriceValidationComponent.validatePrice(
            currentJob,
            parkingAreaId,
            currentJob.currentSelectedEndTime.endTime,
            selectedVehicle,
            freeMinutesUsed
        ).waitForResult()) {
            is Result.Success -> {
                val price = result.value
                val product = ParkingProduct(
                    vehicle = selectedVehicle,
                    startTime = price.parkingPriceCalculation.startTime(),
                    endTime = price.parkingPriceCalculation.endTime(),
                    parkingProductPrice = price,
                    id = parkingAreaId,
                    didUseFreeMinutes = freeMinutesUsed

                )
                response.returnValue(product)
            }
            is Result.Error -> {
                // A parkingPriceChanged error first stores the new total and fee in the provider,
                // so the provider holds the new price even though no product is returned.
                val error = (result.error as ParkingStartPriceValidationError).let { parkingStartPriceValidationError ->
                    when (parkingStartPriceValidationError) {
                        is ParkingStartPriceValidationError.parkingPriceChanged -> {
                            this.parkingProductSelectionProvider.setPrice(parkingStartPriceValidationError.newPrice.priceTotal, parkingStartPriceValidationError.newPrice.feeInclVat)
                        }
                        else -> Unit
                    }
                    // An already-handled error skips recovery and is swapped for an unknown error
                    // through replace.
                    if (parkingStartPriceValidationError.isHandled) {
                        return@let parkingStartPriceValidationError.replace(ParkingProductSelectionError.unknown())
                    }
                    // Otherwise recovery runs. The resulting unknown error copies the code and
                    // message, and it counts as handled only when recovery yields a
                    // ValidationState with isValid true. For example, a null result or a value of
                    // another type gives isHandled false.
                    val validationState = (this.errorHandler as ErrorHandlerComponent).recoverFromError(parkingStartPriceValidationError).waitForResult().valueOrNull as? ValidationState

                    ParkingProductSelectionError.unknown().apply {
                        this.code = parkingStartPriceValidationError.code
                        this.isHandled = validationState?.isValid ?: false
                        this.errorMessage = parkingStartPriceValidationError.errorMessage
                    }
                }
                response.returnError(error)
            }
            is Result.Cancelled -> response.cancel()
        }
    }

    private fun observeParkingPriceJob(response: Promise<Any?, Throwable, Any?>) {
        // Registers only if the price component exists, which product() ensures by creating it
        // before calling this. A success updates the provider; a failure may settle the shared
        // response.
        parkingPriceComponent?.response?.onNotification(dispatcher) { parkingPriceResult ->
            when (parkingPriceResult) {
                is ParkingPriceResult.success -> handleParkingPrice(parkingPriceResult.parkingPrice)
                is ParkingPriceResult.failure -> handleParkingPriceError(parkingPriceResult.error, response)
            }
        }
    }

    private fun observeProductSelectionChange(freeMinutesUsed: Boolean, response: Promise<Any?, Throwable, Any?>) {
        // Each notification is an end-time edit that re-reads the vehicle and restarts pricing.
        // When the stream completes, a value leads to handleStartParking. An error settles
        // response as a handled cancelled error, and a cancellation cancels response.
        parkingProductSelectionProvider.observeEndTimeChange()
            .onNotification(dispatcher) { endTimeUpdate ->
                Logger2.AutoStartLogger.log("[ParkingProductSelectionComponent][observeProductSelectionChange] endTimeUpdate notification received: $endTimeUpdate")
                // The vehicle may be null here, and it is passed to the price component as it is.
                val currentVehicle = vehicleProvider.vehicle().waitForResult().valueOrNull as? Vehicle
                parkingPriceComponent?.cancelCurrentJobAndFireOffNew(
                    withEndTimeUpdate = endTimeUpdate,
                    withVehicle = currentVehicle,
                    queue = dispatcher
                )
            }
            .onValue({
                handleStartParking(freeMinutesUsed, response)
            }, dispatcher)
            .onError({
                val error = ParkingProductSelectionError.cancelled().apply {
                    this.isHandled = true
                }
                response.returnError(error)
            }, dispatcher)
            .onCancel({ response.cancel() }, dispatcher)
    }

    private fun observeVehicleSelectionChange() {
        // A vehicle change restarts pricing with no end-time update. Anything that is not a
        // Vehicle is passed as null.
        vehicleProvider.observeVehicle().onNotification(dispatcher) { vehicle ->
            parkingPriceComponent?.cancelCurrentJobAndFireOffNew(
                withEndTimeUpdate = null,
                withVehicle = vehicle as? Vehicle,
                queue = dispatcher
            )
        }
    }

    /**
     * Returns the pending promise at once, and all setup runs inside async. The price component
     * must be assigned before the three observers, since each reaches it through ?. and would
     * otherwise register nothing or restart no job. The same response goes to the price and
     * end-time observers, and whichever settles it first decides the outcome.
     */
    override fun product(initialProduct: ParkingProductInitialProduct): Promise<Any?, Throwable, Any?> {
        val response = Promise<Any?, Throwable, Any?>()
        async {
            this@ParkingProductSelectionComponent.parkingPriceComponent = this@ParkingProductSelectionComponent.parkingPriceCreator.parkingPriceComponent(
                parkingAreaId,
                initialProduct.didUseFreeMinutes
            )
            this@ParkingProductSelectionComponent.parkingProductSelectionProvider.initiating(
                parkingAreaId,
                initialProduct,
                isDemoModeEnabled,
                vehicleLocation,
                marketedPrice
            )
            this@ParkingProductSelectionComponent.observeParkingPriceJob(response)
            this@ParkingProductSelectionComponent.observeVehicleSelectionChange()
            this@ParkingProductSelectionComponent.observeProductSelectionChange(initialProduct.didUseFreeMinutes, response)
        }
        return response
    }

    /**
     * Only forwards the reset to the provider on the component's async context. It settles no
     * promise and does not touch the price component.
     */
    override fun resetProductSelection() {
        async {
            parkingProductSelectionProvider.resetProductSelection()
        }
    }

    /**
     * Passes the chosen product and the restart flag to the provider without affecting the pending
     * response or the running price job.
     */
    override fun product(selected: ParkingProduct, restartEnabled: Boolean) {
        async {
            parkingProductSelectionProvider.product(selected, restartEnabled)
        }
    }
}
