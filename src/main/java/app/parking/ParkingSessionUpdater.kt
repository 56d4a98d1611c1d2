/*
 * Builds the page model for a parking notification from a session token and a notification
 * category, and prices extensions through ParkingPriceLambda, which receives this updater itself.
 * updateSessionStatus reads cached sessions, marks those whose end has passed as expired, and
 * attaches each session's payment method. It then rejects the page if another session is active,
 * finds the session and its area, and derives a display status. Failures come back as errors in
 * the returned Promise, except an unknown category, which throws. resolveErrorMessage turns a
 * price error into text for display.
 */
package app.parking

import app.bindings.AppContext
import app.error.mapping.ErrorHandlerComponent
import app.errors.ErrorMessage
import app.parking2.PRPParkingPrice
import app.parking2.PRPParkingSessionPage
import app.parking2.ParkingSessionWithPaymentMethod
import app.parking2.ParkingStatus
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okservicetimekit.OKServiceTimeComponentProtocol
import dk.brarono.parkingkit.components.areas.ParkingAreasComponentProtocol
import dk.brarono.parkingkit.entities.LocalParkingSession
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import shape.dk.okbil.extendparkingnotification.entities.PRPParkingPriceError
import shape.dk.okbil.extendparkingnotification.entities.PRPParkingSessionPageError
import torsaria.ParkingTrackingProviderInterface
import torsaria.definitions.ParkingSessionStatus
import torsaria.definitions.expiredRecently
import java.util.Date
import kotlinx.coroutines.Dispatchers

/**
 * parkingSessionComponent supplies the cache, server time and payment lookup used while listing
 * sessions. The separate parkingServerTimeComponent gives the date stored in the page.
 */
class ParkingSessionUpdater(
    val parkingSessionComponent: ParkingSessionsComponent2,
    val parkingAreasComponent: ParkingAreasComponentProtocol,
    val parkingPriceComponent: ParkingVehicleComponent,
    private val parkingExtendOrRestartComponent: ExtendParkingComponent,
    parkingStopComponent: ParkingStopComponent,
    val parkingServerTimeComponent: OKServiceTimeComponentProtocol,
    private val errorTextComponent: ErrorHandlerComponent,
    private val parkingTrackingProvider: ParkingTrackingProviderInterface,
): Component() {
    /**
     * Written only when updateSessionStatus builds a page; every error path leaves the previous
     * value in place.
     */
    var selectedSession: ParkingSessionWithPaymentMethod? = null
    val pendingItems = ArrayList<PRPParkingPrice>()

    /**
     * Tries three sources in order: the error's own message, then a text from errorTextComponent,
     * then a generic localized string. It suspends while waiting for the lookup.
     */
    suspend fun resolveErrorMessage(error: PRPParkingPriceError): String {

        val englishErrorMessage = error.errorMessage

        if(englishErrorMessage != null) {
            return englishErrorMessage
        }

        var localMessage: String? = null

        errorTextComponent.toPromise(error).waitForResult().valueOrNull?.let { errorMessage: ErrorMessage ->

            localMessage = errorMessage.message
        }

        // If the lookup fails or gives no message, localMessage stays null and the generic
        // resource string is used.
        return localMessage ?: AppContext.context().getString(dk.ok.android.obrono.R.string.unknow_error_open_app_and_try_again)
    }

    /**
     * Prices the selected session until [endTime], the end asked; a timeslot restriction is checked
     * against [startTime]: the current end time for an extension, the service time for a restart.
     */
    suspend fun fetchExtensionPrice(endTime: Date, startTime: Date): Result<PRPParkingPrice, PRPParkingPriceError> =
        ParkingPriceLambda(this, endTime, startTime)()

    /**
     * Every step is awaited before returning, so the promise handed back already holds either a
     * page or a PRPParkingSessionPageError.
     */
    suspend fun updateSessionStatus(
        token: String,
        category: String
    ): Promise<PRPParkingSessionPage, Throwable, Any?> {
        val pagePromise = Promise<PRPParkingSessionPage, Throwable, Any?>()
        val promise = parkingSessionComponent.promiseAsync<List<ParkingSessionWithPaymentMethod>, PRPParkingSessionPageError, Any?> {
            val fetchSessionsPromise = parkingSessionComponent
                .cacheComponent
                .parkingSessions()

            // A failed cache read yields an empty list. The token is then never found, and the
            // caller gets parkingSessionNotFound.
            if (fetchSessionsPromise.waitForResult() !is Result.Success) {
                return@promiseAsync parkingSessionComponent.success<List<ParkingSessionWithPaymentMethod>, PRPParkingSessionPageError>(listOf())
            }

            val serverTimeComponent = parkingSessionComponent.parkingServerTimeComponent
                .currentTime()

            // Waits up to 2.0 for the server time and falls back to the device clock on timeout or
            // failure.
            val currentDate = serverTimeComponent.waitForResult(2.0)?.valueOrNull ?: Date()

            val setExpiredSessionsPromise = parkingSessionComponent.promiseAsync<List<LocalParkingSession>, HandleableException, Any?> {
                // Reads the cache a second time; a failure here also gives an empty list.
                val nextSessions = when (val sessionsResult = parkingSessionComponent.cacheComponent.parkingSessions().waitForResult()) {
                    is Result.Success -> parkingSessionComponent.success<List<LocalParkingSession>, HandleableException>(sessionsResult.value)
                    else -> parkingSessionComponent.success<List<LocalParkingSession>, HandleableException>(listOf())
                }

                nextSessions
            }.mapValue<List<LocalParkingSession>>({ parkingSessions ->
                parkingSessions.map {
                    // The comparison is strict. With a current date of 10:05, a session ending at
                    // 10:00 is copied with status expired, while one ending at exactly 10:05 keeps
                    // its status. The copies serve only this page; nothing here writes them back.
                    if (it.parkingSession.endTime() < currentDate) {
                        it.copy(status = ParkingSessionStatus.expired.rawValue)
                    } else {
                        it
                    }
                }
            // Mapped off the component's lock: this block holds it while it waits for the mapping.
            }, Dispatchers.Default)


            val setExpiredSessionsResult = setExpiredSessionsPromise.waitForResult()

            // Both branches of the block above return success, and the non-null assertion relies
            // on that.
            val expiredSessionsResult = setExpiredSessionsResult.valueOrNull!!

            val sessions = mutableListOf<ParkingSessionWithPaymentMethod>()

            // A session whose payment method cannot be fetched is dropped. If that session is the
            // one named by the token, the result is parkingSessionNotFound.
            for (localSession in expiredSessionsResult) {
                val pm = parkingSessionComponent
                    .dependency!!
                    .fetchPayment(localSession.parkingSession.paymentIdentification)

                val parkingSessionWithPaymentMethod = when (val pmResult = pm.waitForResult()) {
                    is Result.Success -> {
                        ParkingSessionWithPaymentMethod(localSession, pmResult.value)
                    }
                    else -> null
                }

                parkingSessionWithPaymentMethod?.let {
                    sessions.add(it)
                }
            }

            parkingSessionComponent.success(sessions)
        }
        val result = promise.waitForResult()

        // Any failure of the listing block is reported as parkingAreaNotFound with the
        // could-not-find-parking text.
        if(result is Result.Error) {

            val error = PRPParkingSessionPageError.parkingAreaNotFound()
            error.isHandled = false
            error.errorMessage =
                AppContext.context().getString(dk.ok.android.obrono.R.string.could_not_find_parking)

            pagePromise.returnError(error)
            return pagePromise
        }

        val sessions = result.valueOrNull ?: listOf<ParkingSessionWithPaymentMethod>()

        for (session in sessions) {
            // Sessions past their end were already relabelled expired, so only a session still
            // running blocks here. For example, token A with a second active session B returns
            // newerActiveParkingSessionFound, even if A is itself active.
            if (session.parkingSession.parkingSession.token != token && session.parkingSession.status == ParkingSessionStatus.active.rawValue) {

                val error = PRPParkingSessionPageError.newerActiveParkingSessionFound()
                error.isHandled = false
                error.errorMessage =
                    AppContext.context().getString(dk.ok.android.obrono.R.string.another_parking_session_in_progress_open_app)

                pagePromise.returnError(error)
                return pagePromise
            }
        }

        val selected = sessions.firstOrNull { it.parkingSession.parkingSession.token == token }

        if (selected == null) {
            val error = PRPParkingSessionPageError.parkingSessionNotFound()
            error.isHandled = false
            error.errorMessage =
                AppContext.context().getString(dk.ok.android.obrono.R.string.could_not_find_parking)

            pagePromise.returnError(error)
            return pagePromise
        }

        // Area failures use the payment-method-not-supported text, the same as a missing area
        // below.
        val areasResult = parkingAreasComponent.parkingAreas().waitForResult()

        if (areasResult is Result.Error) {
            val error = PRPParkingSessionPageError.parkingAreaNotFound()
            error.isHandled = false
            error.errorMessage =
                AppContext.context().getString(dk.ok.android.obrono.R.string.payment_method_not_supported)

            pagePromise.returnError(error)
            return pagePromise
        }

        val areas = areasResult.valueOrNull ?: listOf<ParkingAreaProtocol>()

        // Matches the session's area id against the loaded areas; no match leads to the error
        // below.
        val area = areas.firstOrNull { it.id == selected.parkingSession.parkingSession.areaId() }

        if (area == null) {
            val error = PRPParkingSessionPageError.parkingAreaNotFound()
            error.isHandled = false
            error.errorMessage =
                AppContext.context().getString(dk.ok.android.obrono.R.string.payment_method_not_supported)

            pagePromise.returnError(error)
            return pagePromise
        }

        // A second server-time read, made later than the one used for marking expiry. The two
        // dates can differ, and this one decides the status and is stored in the page.
        val currentServerDate = parkingServerTimeComponent.currentTime().waitForResult(2.0)?.valueOrNull ?: Date()

        val localSession = selected.parkingSession

        // The notification category decides whether the session may still be running
        val status = when (category) {
            "parkering_afsluttet" -> {
                ParkingSessionStatus.expired
            }
            "parkering_forlaeng" -> {
                // Active only while server time is strictly before the end, so an end equal to now
                // counts as expired.
                if (currentServerDate < localSession.parkingSession.endTime()) {
                    ParkingSessionStatus.active
                } else {
                    ParkingSessionStatus.expired
                }
            }
            else -> {
                // Any category other than the two above throws instead of returning an error
                // through the promise.
                throw AssertionError("Should never happen")
            }
        }

        val parkingStatus = when (status) {
            ParkingSessionStatus.active -> ParkingStatus.ACTIVE
            ParkingSessionStatus.expired -> {
                // Expired sessions are split by expiredRecently, which is applied to the local
                // session.
                if (localSession.expiredRecently()) ParkingStatus.RECENTLY_EXPIRED else ParkingStatus.EXPIRED
            }
        }

        val endDate = localSession.parkingSession.endTime()

        val areaName = area.name

        val areaColor = area.areaColor

        val vehicleLocation = localSession.parkingSession.vehicleLocation()

        val page = PRPParkingSessionPage(
            parkingStatus,
            endDate,
            areaName,
            areaColor,
            vehicleLocation,
            currentServerDate
        )

        // Stored only after every check has passed, just before the page is delivered.
        selectedSession = selected

        pagePromise.returnValue(page)
        return pagePromise
    }

}
