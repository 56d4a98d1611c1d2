/*
 * Turns the pin-state stream from the pin-state component into info-card states on a promise that
 * the caller observes. observeParkingPinState creates the promise and subscribes asynchronously.
 * For each pin notification, handleUpdatedPinState maps the state and pushes zero, one or two card
 * states onto the promise. A paid area first notifies loadingPrice, then fetches the price, logs
 * any failure remotely with code 20016, and notifies priceReady. The stop and startParking calls
 * only forward to their collaborators inside async.
 */
package dk.brarono.okbilistkit.components.pages.find.parking.info_card

import app.bindings.AppContext
import dk.brarono.apperrorlogging.model.AppErrorLogErrorType
import dk.brarono.apperrorlogging.model.AppErrorLogLocationType
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.parking.ParkingPinState
import dk.brarono.okbilistkit.components.models.parking.ParkingPinStateComponentProtocol
import dk.brarono.okbilistkit.components.pages.find.parking.ParkingPurchaseFlowCreatorComponentProtocol
import dk.brarono.parkingkit.components.price.ParkingAreaPrice
import dk.brarono.parkingkit.components.price.ParkingAreaPriceComponentProtocol
import dk.brarono.parkingkit.entities.areas.ParkingArea
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import dk.brarono.parkingkit.entities.areas.ProhibitedParkingArea
import app.errorlog.AppErrorLog
import app.location2.GeoLocation
import app.common.ObserverKey
import reporting.WorkRequestContext

class ParkingInfoCardPageComponent(
    private val parkingPinStateComponent: ParkingPinStateComponentProtocol,
    private val parkingPurchaseFlowCreatorComponent: ParkingPurchaseFlowCreatorComponentProtocol,
    private val parkingAreaPriceComponent: ParkingAreaPriceComponentProtocol
) : Component(), ParkingInfoCardPageComponentProtocol {

    /**
     * Only ever notifies the promise and never resolves or rejects it, so the card stream stays
     * open for later pin states.
     */
    private suspend fun handleUpdatedPinState(pinState: ParkingPinState, promise: Promise<Any?, Throwable, Any?>) {
        when (pinState) {
            is ParkingPinState.placed -> {
                when (val parkingArea = pinState.parkingArea) {
                    is ParkingArea -> {
                        when (parkingArea.areaType) {
                            // Area types are matched by raw value. Any type other than paid or
                            // notSupported falls through and produces no card state.
                            ParkingArea.AreaTypes.paid.rawValue -> {
                                // loadingPrice is sent before the request so the card has a state
                                // to show while the price is awaited.
                                promise.notify(ParkingInfoCardState.loadingPrice(parkingArea))
                                // The message is built up front because it serves both as the
                                // fallback failure's text and as the message recorded in the error
                                // log.
                                val defaultErrorMessage =
                                    AppContext.context.getString(
                                        R.string.PARKING_INFO_CARD_PRICE_ERROR,
                                        "20016"
                                    )
                                // Suspends until the price promise settles. A rejected promise, or
                                // a value that is null or not a price, becomes a failure carrying
                                // the default message, so result is never null.
                                val result = parkingAreaPriceComponent.price(
                                    parkingArea,
                                    AppContext.context
                                ).waitForResult().valueOrNull as ParkingAreaPrice? ?: ParkingAreaPrice.failure(defaultErrorMessage)
                                when (result) {
                                    is ParkingAreaPrice.failure -> {
                                        // Both an explicit failure from the price component and
                                        // the substituted fallback reach this branch and are
                                        // logged.
                                        val log = AppErrorLog(
                                            errorType = AppErrorLogErrorType.InternalAppError,
                                            action = "Get price for parking area",
                                            description = "The app was not able to load the price for a paid parking area",
                                            errorCode = 20016,
                                            errorMessagePresentedToUser = defaultErrorMessage,
                                            apiCallUrl = null,
                                            locationType = AppErrorLogLocationType.ParkingZone,
                                            locationIdentification = parkingArea.id
                                        )
                                        WorkRequestContext(AppContext.context, 1).logToRemote(log)
                                    }
                                    else -> {}
                                }
                                // priceReady is sent for success and failure alike, and the card
                                // tells them apart through the price value it carries.
                                promise.notify(ParkingInfoCardState.priceReady(parkingArea, result))
                            }
                            ParkingArea.AreaTypes.notSupported.rawValue -> {
                                promise.notify(ParkingInfoCardState.readyWithoutPrice(parkingArea))
                            }
                            else -> {
                                // Other area types produce no info card state.
                            }
                        }
                    }
                    is ProhibitedParkingArea -> {
                        // Prohibited areas skip the area-type check and always show without a
                        // price.
                        promise.notify(ParkingInfoCardState.readyWithoutPrice(parkingArea))
                    }
                    else -> {}
                }
            }
            is ParkingPinState.outside -> {
                promise.notify(ParkingInfoCardState.outside)
            }
            ParkingPinState.moving -> {
                // Nothing is notified while the pin is moving.
            }
        }
    }

    /**
     * Returns at once, while the subscription is made in async, so notifications arrive later on
     * dispatcher. Each call makes a fresh promise and a fresh subscription under the given key.
     */
    override fun observeParkingPinState(observerKey: ObserverKey): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()
        async {
            // The cast assumes the pin-state component emits only ParkingPinState values.
            parkingPinStateComponent.observeParkingPinState(observerKey).onNotification(dispatcher) { state ->
                handleUpdatedPinState(state as ParkingPinState, promise)
            }
        }
        return promise
    }

    /**
     * Ends the subscription registered under this key but leaves the promise from
     * observeParkingPinState uncompleted.
     */
    override fun stopObserveParkingPinState(observerKey: ObserverKey) {
        async {
            parkingPinStateComponent.stopObserveParkingPinState(observerKey)
        }
    }

    /**
     * Fire-and-forget hand-off to the purchase flow creator; the caller gets no result or error
     * back.
     */
    override fun startParking(parkingArea: ParkingAreaProtocol, vehicleLocation: GeoLocation, marketedPrice: Double?) {
        async {
            parkingPurchaseFlowCreatorComponent.startParking(parkingArea, vehicleLocation, marketedPrice)
        }
    }
}
