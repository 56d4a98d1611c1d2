/*
 * Simulates the parking backend for a demo mode by keeping parking sessions in an in-memory list
 * instead of calling a server. Each public call creates a promise, does its work inside an async
 * block and settles the promise with either a value or a ParkingRequestError. Starting adds an
 * active session. Extending swaps the active session for one with the new price, and stopping
 * swaps it for an expired copy. The ongoing and price queries read whichever session is active. A
 * parking must be started before price, extend or stop can succeed, because those three fail with
 * a defined error when no matching active session exists.
 */
package dk.brarono.okbilistkit.fake_api.parking

import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import app.parking.session.ParkingSessionMapper
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okdevicekit.entities.PaymentMethodType
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface
import dk.brarono.parkingkit.entities.LocalParkingSession
import dk.brarono.parkingkit.entities.ParkingPaymentExtra
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError
import dk.brarono.parkingkit.entities.ParkingSession
import dk.brarono.parkingkit.network.ParkingSessionResponse
import java.util.Date
import java.util.UUID
import torsaria.definitions.ParkingSessionStatus
import torsaria.definitions.ParkingStopResponse
import torsaria.flowcomponents.ParkingStartResponse
import torsaria.flowcomponents.ParkingStopRequestResponse
import torsaria.flowcomponents.parking.extend.ParkingExtendResponse

/**
 * Implements FakeParkingRequestComponentProtocol without any network calls. The payment method and
 * vehicle components are consulted only when a parking starts, to find the demo OK card and the
 * vehicle's registration number.
 */
@StabilityInferred(parameters = 0)
class FakeParkingRequestComponent(
    private val registeredPaymentMethodComponent: RegisteredPaymentMethodComponentInterface,
    private val vehiclesComponent: VehiclesComponentInterface
) : Component(), FakeParkingRequestComponentProtocol {

    /**
     * Holds every session this instance has started, extended or stopped, in insertion order. It
     * starts empty, and stopped sessions stay in it with expired status. Start refuses while an
     * active entry exists, extend replaces one active entry with another, and stop turns one into
     * an expired entry, so at most one entry is active at a time.
     */
    private var recentParkingSessions = mutableListOf<LocalParkingSession>()

    /**
     * Resolves with the active entries only, which by the rules on the list is either empty or a
     * single session. Expired sessions left by earlier stops are filtered out.
     */
    override fun ongoingParkingSessions(deviceId: String): ParkingSessionsPromise {
        val promise = Promise<List<LocalParkingSession>, Throwable, Any?>()

        async {
            val parkingSessions = recentParkingSessions.filter { it.status == ParkingSessionStatus.active.rawValue }
            promise.returnValue(parkingSessions)
        }

        return promise
    }

    /**
     * Quotes a price for keeping the parking until endTime. The session is found by status alone,
     * so the quote concerns the single active parking.
     */
    override fun price(endTime: Date, vehicleId: String?): ParkingPricePromise {
        val promise = Promise<ParkingPrice, Throwable, Any?>()

        async {
            val activeSession = recentParkingSessions.firstOrNull { it.status == ParkingSessionStatus.active.rawValue }

            // When nothing is active, this returns the same defined error code that extend and
            // stop use for an inactive session.
            if (activeSession == null) {
                promise.returnError(
                    ParkingRequestError.definedError(116542).also {
                        it.isHandled = false
                        it.errorMessage = "Demo mode fejl: Parkeringen er ikke aktiv."
                    }
                )
                return@async
            }

            var price = activeSession.parkingSession.price

            // A session whose stored price is null cannot be quoted. Unlike the other errors here,
            // this one leaves isHandled at its default.
            if (price == null) {
                promise.returnError(ParkingRequestError.unknownError().also {
                    it.errorMessage = "Parking price is null"
                })
                return@async
            }

            // Builds the quote from the stored price plus a flat 10.0 on both the total and the
            // calculated price, with the end time taken from endTime. For example, a stored total
            // of 25.0 is quoted as 35.0. The stored session is not changed, so repeated quotes
            // stay at stored plus 10.0 rather than adding up. The restriction and required-start
            // fields are cleared.
            price = ParkingPrice(
                vehicleRegistrationNumber = activeSession.parkingSession.vehicleRegistrationNumber,
                priceTotal = price.priceTotal + 10.0,
                vat = price.vat,
                feeInclVat = price.feeInclVat,
                parkingPriceCalculation = ParkingPrice.Calculation(
                    price = price.parkingPriceCalculation.price + 10.0,
                    startTimeString = price.parkingPriceCalculation.startTimeString,
                    endTimeString = nd_2.v(endTime),
                    paidDurationInMinutes = price.parkingPriceCalculation.paidDurationInMinutes,
                    type = price.parkingPriceCalculation.type,
                    detailsJson = price.parkingPriceCalculation.detailsJson
                ),
                pricePolicyId = price.pricePolicyId,
                parkingAreaId = price.parkingAreaId,
                appPaymentReservationAmountInternal = price.appPaymentReservationAmountInternal,
                parkingRequiredStartTime = null,
                parkingPaymentStartTime = null,
                parkingRestrictionStartTime = null,
                parkingRestrictionEndTime = null,
                calculationStartsInRestrictedPeriod = false
            )

            promise.returnValue(price)
        }

        return promise
    }

    /**
     * Runs the same startParking as startParkingPaymentCard. Both paths therefore pay with the
     * demo OK card looked up there and resolve the promise with its ParkingStartResponse.
     */
    override fun startParkingOKCard(
        cardToken: String,
        vehicleId: String,
        vehicleLocationLatitude: Double?,
        vehicleLocationLongitude: Double?,
        userLocationLatitude: Double?,
        userLocationLongitude: Double?,
        price: ParkingPrice,
        freeMinutesUsed: Boolean,
        coopMembershipID: Int?
    ): ParkingStartPromise {
        val promise = ParkingStartPromise()

        async {
            startParking(
                vehicleId,
                vehicleLocationLatitude,
                vehicleLocationLongitude,
                userLocationLatitude,
                userLocationLongitude,
                price,
                promise
            )
        }

        return promise
    }

    /**
     * Shares startParking with startParkingOKCard, so a parking started here is stored and
     * answered exactly like one started with an OK card.
     */
    override fun startParkingPaymentCard(
        cardToken: String,
        vehicleId: String,
        vehicleLocationLatitude: Double?,
        vehicleLocationLongitude: Double?,
        userLocationLatitude: Double?,
        userLocationLongitude: Double?,
        price: ParkingPrice,
        freeMinutesUsed: Boolean,
        coopMembershipId: Int?
    ): ParkingStartPromise {
        val promise = ParkingStartPromise()

        async {
            startParking(
                vehicleId,
                vehicleLocationLatitude,
                vehicleLocationLongitude,
                userLocationLatitude,
                userLocationLongitude,
                price,
                promise
            )
        }

        return promise
    }

    /**
     * Hands off to the private overload with named arguments. The overload settles the promise
     * itself, including on error.
     */
    override fun extendParking(parkingSessionToken: String, price: ParkingPrice): ParkingExtendPromise {
        val promise = ParkingExtendPromise()

        async {
            extendParking(
                parkingSessionToken = parkingSessionToken,
                price = price,
                promise = promise
            )
        }

        return promise
    }

    /**
     * Delegates to the private stopParking, which looks the session up by token among active
     * entries only.
     */
    override fun stopParking(
        parkingSessionToken: String,
        paymentMethodType: torsaria.flowcomponents.station.pump.PaymentMethodType?
    ): ParkingStopRequestPromise {
        val promise = ParkingStopRequestPromise()

        async {
            stopParking(
                parkingSessionToken = parkingSessionToken,
                promise = promise,
            )
        }

        return promise
    }

    /**
     * Requires an active entry with this token. An unknown token, or one whose parking is already
     * stopped, gets the inactive-session error and leaves the list untouched.
     */
    private fun extendParking(
        parkingSessionToken: String,
        price: ParkingPrice,
        promise: ParkingExtendPromise
    ) {
        val prevSession = recentParkingSessions
            .firstOrNull { it.parkingSession.token == parkingSessionToken && it.status == ParkingSessionStatus.active.rawValue }

        if (prevSession == null) {
            promise.returnError(
                ParkingRequestError.definedError(116542).also {
                    it.isHandled = false
                    it.errorMessage = "Demo mode fejl: Parkeringen er ikke aktiv."
                }
            )
            return
        }

        // Replace previous session
        recentParkingSessions.remove(prevSession)

        // The extended session keeps its token, as the app tracks a parking by it.
        val parkingSessionResponse = ParkingSessionResponse(
            token = prevSession.parkingSession.token,
            vehicleRegistrationNumber = prevSession.parkingSession.vehicleRegistrationNumber,
            startTime = price.parkingPriceCalculation.startTimeString,
            vehicleLocationLatitude = prevSession.parkingSession.vehicleLocationLatitude,
            vehicleLocationLongitude = prevSession.parkingSession.vehicleLocationLongitude,
            price = price,
            parkingAreaObjectId = prevSession.parkingSession.parkingAreaObjectId,
            paymentExtra = prevSession.parkingSession.paymentExtra,
            isCancelled = null,
            paymentIdentification = prevSession.parkingSession.paymentIdentification,
            purchaseToken = prevSession.parkingSession.purchaseToken,
        )

        // Store new session
        val currentSession = LocalParkingSession(
            parkingSession = ParkingSessionMapper.toParkingSession(parkingSessionResponse),
            status = ParkingSessionStatus.active.rawValue
        )
        // Removing before adding moves the extended session to the end of the list and keeps only
        // one active entry for this token.
        recentParkingSessions.add(currentSession)

        // The response carries the same token and the new price. Its start time now comes from the
        // given price's calculation rather than from the old session.
        promise.returnValue(ParkingExtendResponse(parkingSessionResponse))
    }

    /**
     * Checks run in a fixed order and stop at the first failure: no other active parking, payment
     * methods loaded, at least one OK card, the demo card present, then the vehicle found. Being
     * suspend, it waits on the two other components' promises through waitForResult.
     */
    private suspend fun startParking(
        vehicleId: String,
        vehicleLocationLatitude: Double?,
        vehicleLocationLongitude: Double?,
        userLocationLatitude: Double?,
        userLocationLongitude: Double?,
        price: ParkingPrice,
        promise: ParkingStartPromise
    ) {
        // Only one active parking is allowed. This case uses its own defined error code, distinct
        // from the inactive-session code.
        if (recentParkingSessions.any { it.status == ParkingSessionStatus.active.rawValue }) {
            promise.returnError(
                ParkingRequestError.definedError(110543).also {
                    it.isHandled = false
                    it.errorMessage = "Demo mode fejl: Der er allerede en aktiv parkering i gang."
                }
            )
            return
        }

        // A failed lookup becomes null through valueOrNull and is reported with the same message
        // as having no OK card or no demo card.
        val paymentMethods = registeredPaymentMethodComponent.allPaymentMethods().waitForResult().valueOrNull

        if (paymentMethods == null) {
            promise.returnError(
                ParkingRequestError.unknownError().also {
                    it.isHandled = false
                    it.errorMessage = "Demo mode fejl: Kunne ikke finde demo mode OK Kort."
                }
            )
            return
        }

        val okCards = paymentMethods.filter { it.type == PaymentMethodType.okCard }

        if (okCards.isEmpty()) {
            promise.returnError(
                ParkingRequestError.unknownError().also {
                    it.isHandled = false
                    it.errorMessage = "Demo mode fejl: Kunne ikke finde demo mode OK Kort."
                }
            )
            return
        }

        // Picks the demo card by its exact number among the OK cards. An OK card with any other
        // number does not count.
        val demoOkPaymentMethod =
            okCards.firstOrNull { it.number == "7071260426386024" }

        if (demoOkPaymentMethod == null) {
            promise.returnError(
                ParkingRequestError.unknownError().also {
                    it.isHandled = false
                    it.errorMessage = "Demo mode fejl: Kunne ikke finde demo mode OK Kort."
                }
            )
            return
        }

        // The vehicle supplies the registration number stored on the session. A failed lookup and
        // an unknown id both end in the same error.
        val vehicle = vehiclesComponent.vehicleWithId(vehicleId).waitForResult().valueOrNull

        if (vehicle == null) {
            promise.returnError(
                ParkingRequestError.unknownError().also {
                    it.isHandled = false
                    it.errorMessage = "Demo mode fejl: Kunne ikke finde køretøj."
                }
            )
            return
        }

        // Fresh random ids are made for each start. Below, the transaction id also becomes the
        // purchase token, and the card token becomes the payment identification.
        val paymentExtra = ParkingPaymentExtra(
            transactionId = UUID.randomUUID().toString(),
            paymentMethodToken = demoOkPaymentMethod.token
        )

        // A missing coordinate stays missing (null), not the text "null".
        val parkingSessionResponse = ParkingSessionResponse(
            token = UUID.randomUUID().toString(),
            vehicleRegistrationNumber = vehicle.registrationNumber,
            startTime = price.parkingPriceCalculation.startTimeString,
            vehicleLocationLatitude = vehicleLocationLatitude?.toString(),
            vehicleLocationLongitude = vehicleLocationLongitude?.toString(),
            price = price,
            parkingAreaObjectId = price.parkingAreaId,
            paymentExtra = paymentExtra,
            isCancelled = null,
            paymentIdentification = paymentExtra.paymentMethodToken,
            purchaseToken = paymentExtra.transactionId,
        )

        // Store new session
        val currentSession = LocalParkingSession(
            parkingSession = ParkingSessionMapper.toParkingSession(parkingSessionResponse),
            status = ParkingSessionStatus.active.rawValue
        )
        // The mapped session is stored as active, which is what price, extend and stop later look
        // for.
        recentParkingSessions.add(currentSession)

        promise.returnValue(ParkingStartResponse(parkingSessionResponse))
    }

    /**
     * Looks the session up by token among active entries. A token that is unknown, or one whose
     * parking was already stopped, gets the defined error with a message saying the parking is
     * already stopped.
     */
    private fun stopParking(
        parkingSessionToken: String,
        promise: ParkingStopRequestPromise,
    ) {
        val currentSession = recentParkingSessions
            .firstOrNull { it.parkingSession.token == parkingSessionToken && it.status == ParkingSessionStatus.active.rawValue }

        if (currentSession == null) {
            promise.returnError(
                ParkingRequestError.definedError(116542).also {
                    it.isHandled = false
                    it.errorMessage = "Demo mode fejl: Parkeringen er allerede stoppet."
                }
            )
            return
        }

        // Removed first so the expired copy added below replaces it, rather than sitting beside an
        // active twin.
        recentParkingSessions.remove(currentSession)

        // Stopped within 3 minutes of the start counts as cancelled
        val cancelRequested = (nd_2.q(currentSession.parkingSession.startTime(), Date()) ?: 0) < 3

        val price = currentSession.parkingSession.price

        if (price == null) {
            promise.returnError(ParkingRequestError.unknownError().also {
                it.errorMessage = "Parking price is null"
            })
            return
        }

        // isCancelled comes from the minute count computed above, and a null count is treated as
        // 0, which counts as cancelled. For example, 2 minutes gives true and 3 gives false. The
        // expired copy gets a new random token rather than the one the caller stopped. Its price
        // keeps the stored amounts but takes the current time as end time.
        val parkingSession = ParkingSession(
            token = UUID.randomUUID().toString(),
            vehicleRegistrationNumber = currentSession.parkingSession.vehicleRegistrationNumber,
            startTime = price.parkingPriceCalculation.startTimeString,
            vehicleLocationLatitude = currentSession.parkingSession.vehicleLocationLatitude,
            vehicleLocationLongitude = currentSession.parkingSession.vehicleLocationLongitude,
            price = ParkingPrice(
                vehicleRegistrationNumber = currentSession.parkingSession.vehicleRegistrationNumber,
                priceTotal = price.priceTotal,
                vat = price.vat,
                feeInclVat = price.feeInclVat,
                parkingPriceCalculation = ParkingPrice.Calculation(
                    price = price.parkingPriceCalculation.price,
                    startTimeString = price.parkingPriceCalculation.startTimeString,
                    endTimeString = nd_2.v(Date()),
                    paidDurationInMinutes = price.parkingPriceCalculation.paidDurationInMinutes,
                    type = price.parkingPriceCalculation.type,
                    detailsJson = price.parkingPriceCalculation.detailsJson
                ),
                pricePolicyId = price.pricePolicyId,
                parkingAreaId = price.parkingAreaId,
                appPaymentReservationAmountInternal = price.appPaymentReservationAmountInternal,
                parkingRequiredStartTime = null,
                parkingPaymentStartTime = null,
                parkingRestrictionStartTime = null,
                parkingRestrictionEndTime = null,
                calculationStartsInRestrictedPeriod = false
            ),
            parkingAreaObjectId = currentSession.parkingSession.parkingAreaObjectId,
            paymentExtra = currentSession.parkingSession.paymentExtra,
            isCancelled = cancelRequested,
            paymentIdentification = currentSession.parkingSession.paymentIdentification,
            purchaseToken = currentSession.parkingSession.purchaseToken
        )

        // Stored as expired, so it no longer appears in ongoingParkingSessions and cannot be
        // extended, quoted or stopped again.
        recentParkingSessions.add(
            LocalParkingSession(
                parkingSession = parkingSession,
                status = ParkingSessionStatus.expired.rawValue
            )
        )

        // The response reports the copy's new token and passes the stored price as
        // actualPriceModel. That price is unchanged by the end time set on the kept copy.
        val parkingStopResponse = ParkingStopResponse(
            parkingSessionToken = parkingSession.token,
            vehicleRegistrationNumber = parkingSession.vehicleRegistrationNumber,
            parkingWgs84Latitude = parkingSession.vehicleLocationLatitude,
            parkingWgs84Longitude = parkingSession.vehicleLocationLongitude,
            actualPriceModel = price,
            paymentExtra = ParkingPaymentExtra("", ""),
            isCancelled = parkingSession.isCancelled
        )

        promise.returnValue(ParkingStopRequestResponse(parkingStopResponse))
    }
}
