/*
 * Keeps a cached list of parking sessions in step with server results, activity-ledger items and
 * the clock, and pushes each new list to registered observers. Server results, ledger items and
 * expiry checks each read the cache, build a new list, persist it, notify observers and then
 * reschedule the expiry timer. Observers are promises kept in a WeakHashMap behind a lock, and
 * each one receives its own copy of the list. When the component is created, the cache is pruned
 * before ledger observation starts. Work runs in the component's async scope, and the single
 * expiry Timer calls refreshStatuses from its own thread.
 */
package dk.brarono.parkingkit.components.sessions

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okdevicekit.model.parking.ParkingSessionsComponentDeviceIdProviderProtocol
import dk.brarono.okservicetimekit.OKServiceTimeComponentProtocol
import dk.brarono.okservicetimekit.ParkingServiceTimeQualifier
import dk.brarono.parkingkit.entities.LocalParkingSession
import dk.brarono.parkingkit.entities.ParkingSession
import dk.brarono.parkingkit.entities.ParkingSessionStatus

import app.common.ObserverKey
import app.logging2.Logger2 as Logger

import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.WeakHashMap

/**
 * Reads and writes sessions only through the cache component; the request component is used only
 * by refreshParkingSessions, and the service-time component supplies the clock for every expiry
 * decision.
 */
class ParkingSessionsComponent(
    private val requestComponent: ParkingSessionsRequestComponentProtocol,
    private val cacheComponent: ParkingSessionsCacheComponentProtocol,
    private val transactionActivityLedgerComponent: ParkingActivityLedgerSubscriberInterface,
    @param:ParkingServiceTimeQualifier
    private val parkingServiceTimeComponent: OKServiceTimeComponentProtocol,
    private val parkingSessionsComponentDeviceIdProvider: ParkingSessionsComponentDeviceIdProviderProtocol
) : ParkingSessionsComponentProtocol, Component() {
    private var parkingSessionExpiryTimer: Timer? = null // Timer to monitor ongoing parking session expiry
    private val transactionActivityLedgerObserverKey = ObserverKey()
    /**
     * The map holds its ObserverKey keys weakly, so an observer whose key is no longer referenced
     * elsewhere drops out without being removed; every access goes through
     * synchronized(observers).
     */
    private val observers = WeakHashMap<ObserverKey, Promise<Any?, Throwable, Any?>>() // Observers triggered when cache updates

    /**
     * Both steps run in the same async block, so pruning finishes before the ledger subscription
     * is made, and ledger notifications are then handled on the component's dispatcher.
     */
    init {
        // Set up observation for transaction ledger events
        async {
            /** Prune cache on instantiation of ParkingSessions (e.g. remove sessions later than 60min after endTime) */
            pruneCache()

            // Set up observation for transaction ledger events
            transactionActivityLedgerComponent.observe(transactionActivityLedgerObserverKey)
                .onNotification(dispatcher) { handleUpdatedTransactionLedgerItems(it) }
        }
    }
    /**
     * When refreshing from the request component is not possible, fall back to returning whatever is present in cache
     */
    private suspend fun fallbackOnParkingSessionsInCache() {
        // A failed cache read is treated as an empty list, so observers then receive an empty
        // list; unlike the other handlers, nothing is persisted here.
        val parkingSessionsInCache = cacheComponent.parkingSessions().waitForResult().valueOrNull.orEmpty()

        notifyObservers(parkingSessions = parkingSessionsInCache)
        monitorExpiryForOngoingParkingSessions(parkingSessions = parkingSessionsInCache)
    }

    /**
     * Marks cached parking sessions matching completed ledger items as expired, if any
     *
     * @param completedParkingSessions Newly completed parking sessions from the ledger
     */
    private suspend fun handleCompletedParkingSessionsFromActivityLedger(
        completedParkingSessions: List<LocalParkingSession>
    ) {
        // An empty batch returns before any cache read, so no persist or notification happens for
        // it.
        if (completedParkingSessions.isEmpty()) return

        // Unlike the other ledger handlers, a failed cache read ends the step here instead of
        // being treated as empty, so nothing is persisted or notified.
        val parkingSessionsInCache =
            cacheComponent.parkingSessions().waitForResult().valueOrNull ?: return

        // Matching is by token, and a completed item whose token is not cached is not added; for
        // example, cache A, B with completed B gives A unchanged and B marked expired.
        val expiredParkingSessions = parkingSessionsInCache.map {
            val expiredParkingSession =
                completedParkingSessions.firstOrNull { completedParkingSession ->
                    completedParkingSession.parkingSession.token == it.parkingSession.token
                }
            expiredParkingSession?.parkingSession?.sessionWithStatus(ParkingSessionStatus.expired)
                ?: it
        }

        cacheComponent.persist(expiredParkingSessions)

        notifyObservers(parkingSessions = expiredParkingSessions)
        monitorExpiryForOngoingParkingSessions(parkingSessions = expiredParkingSessions)
    }

    /**
     * (Re)set and notify observers with parking session data returned from request
     *
     * @param ongoingParkingSessions New parking session data from the request
     */
    private suspend fun handleOngoingParkingSessions(ongoingParkingSessions: List<LocalParkingSession>) {
        val cachedParkingSessions = cacheComponent.parkingSessions().waitForResult().valueOrNull.orEmpty()
        val ongoingSessions = ongoingParkingSessions

        // Cached sessions whose token appears in the server result count as ongoing; when the
        // server returns no sessions, every cached session falls into the expired group.
        val ongoingCachedSessions = cachedParkingSessions.filter { c ->
            ongoingSessions.isNotEmpty() && ongoingSessions.any { o -> c.parkingSession.token == o.parkingSession.token }
        }

        val expiredCachedSessions =
            cachedParkingSessions.filter { c -> !ongoingCachedSessions.contains(c) }
        // Keep the cached vehicle location when an ongoing session from the request has none
        val ongoingParkingSessionsWithExistingVehicleLocation: List<LocalParkingSession> =
            ongoingSessions.map {
                // Only a server entry without a location looks for one, and the cached coordinates
                // are written back as latitude and longitude strings; if the cached match has no
                // location either, the server entry is kept as it is.
                if (it.parkingSession.vehicleLocation() == null) {
                    val parkingSessionWithExistingVehicleLocation =
                        ongoingCachedSessions.firstOrNull { cs ->
                            cs.parkingSession.token == it.parkingSession.token
                        }
                    val existingVehicleLocation =
                        parkingSessionWithExistingVehicleLocation?.parkingSession?.vehicleLocation()

                    if (existingVehicleLocation == null) it
                    else it.copy(
                        parkingSession = it.parkingSession.copy(
                            vehicleLocationLatitude = existingVehicleLocation.latitude.toString(),
                            vehicleLocationLongitude = existingVehicleLocation.longitude.toString()
                        )
                    )
                } else {
                    it
                }
            }

        // Expired cached entries come first, then the server entries, so cached sessions missing
        // from the server are kept as expired rather than dropped; for example, cache A, B and
        // server B without location, C gives A expired, B with its cached location, C.
        val updatedParkingSessions =
            expiredCachedSessions.map { it.parkingSession.sessionWithStatus(ParkingSessionStatus.expired) } +
                ongoingParkingSessionsWithExistingVehicleLocation

        cacheComponent.persist(updatedParkingSessions)

        notifyObservers(parkingSessions = updatedParkingSessions)
        monitorExpiryForOngoingParkingSessions(parkingSessions = updatedParkingSessions)
    }

    /**
     * Adds "started" ledger items that are not yet cached to the cache, if any
     *
     * @param newParkingSessions Newly started parking sessions from the ledger
     */
    private suspend fun handleStartedParkingSessionsFromActivityLedger(
        newParkingSessions: List<LocalParkingSession>
    ) {
        if (newParkingSessions.isEmpty()) return

        val cachedParkingSessions =
            cacheComponent.parkingSessions().waitForResult().valueOrNull.orEmpty()

        // Membership is checked with equals on LocalParkingSession rather than by token.
        val newParkingSessionsNotInCache = newParkingSessions.filterNot {
            cachedParkingSessions
                .contains(it)
        }

        // Cached order is kept and the new sessions are appended at the end.
        val updatedParkingSessions = ArrayList<LocalParkingSession>().apply {
            addAll(cachedParkingSessions)
            addAll(newParkingSessionsNotInCache)
        }

        cacheComponent.persist(updatedParkingSessions)

        notifyObservers(parkingSessions = updatedParkingSessions)
        monitorExpiryForOngoingParkingSessions(parkingSessions = updatedParkingSessions)
    }

    /**
     * Replaces cached parking sessions with their updated versions from the ledger, if any
     *
     * @param updatedParkingSessions Parking sessions with updated data from the ledger
     */
    private suspend fun handleUpdatedParkingSessionsFromActivityLedger(
        updatedParkingSessions: List<LocalParkingSession>
    ) {
        if (updatedParkingSessions.isEmpty()) return

        val parkingSessionsInCache =
            cacheComponent.parkingSessions().waitForResult().valueOrNull.orEmpty()

        // Each cached session is replaced wholesale by the ledger version with the same token, and
        // ledger sessions without a cached match are dropped, not added.
        val withUpdatedEndTime = parkingSessionsInCache.map {
            val updatedParkingSession =
                updatedParkingSessions.firstOrNull { updated ->
                    updated.parkingSession.token == it.parkingSession.token
                }
            updatedParkingSession ?: it
        }

        cacheComponent.persist(withUpdatedEndTime)

        notifyObservers(parkingSessions = withUpdatedEndTime)
        monitorExpiryForOngoingParkingSessions(parkingSessions = withUpdatedEndTime)
    }

    /**
     * Handler for updates to the transaction ledger, triggering cache updates
     *
     * @param items Transaction ledger items
     */
    private suspend fun handleUpdatedTransactionLedgerItems(items: List<ParkingActivityLedgerItem>) {
        // Ledger items are split into three lists by subtype so that each group is applied by its
        // own handler.
        val startedParkingSessions = ArrayList<LocalParkingSession>()
        val updatedParkingSessions = ArrayList<LocalParkingSession>()
        val completedParkingSessions = ArrayList<LocalParkingSession>()
        items.forEach {
            when (it) {
                is ParkingActivityLedgerItem.started -> {
                    startedParkingSessions.add(it.session)
                }

                is ParkingActivityLedgerItem.extended -> {
                    updatedParkingSessions.add(it.session)
                }

                is ParkingActivityLedgerItem.completed -> {
                    completedParkingSessions.add(it.session)
                }
            }
        }
        Logger.info("[ParkingSessionsComponent] [handleUpdatedTransactionLedgerItems] started items: ${startedParkingSessions.size}(startedParkingSessions.count), completed items: ${completedParkingSessions.size}\"")
        // Handlers run in the order started, extended, completed; each rereads the cache and
        // notifies on its own, so one batch can cause up to three notifications, while an empty
        // group is skipped.
        handleStartedParkingSessionsFromActivityLedger(startedParkingSessions)
        handleUpdatedParkingSessionsFromActivityLedger(updatedParkingSessions)
        handleCompletedParkingSessionsFromActivityLedger(completedParkingSessions)
    }

    /**
     * Positive when otherDate is later; for example, now 10:00:00 and end 10:05:00 gives 300000.
     */
    private fun Date.millisDiffTo(otherDate: Date): Long = otherDate.time - this.time
    /**
     * Positive when this date is later, truncated to whole minutes; for example, now 11:30:00 and
     * end 10:29:00 gives 61, while a gap of 60 minutes 59 seconds gives 60.
     */
    private fun Date.minutesDiffTo(otherDate: Date): Long = (this.time - otherDate.time) / 1000 / 60

    private suspend fun monitorExpiryForOngoingParkingSessions(parkingSessions: List<LocalParkingSession>) {
        val ongoingParkingSessions =
            parkingSessions.filter {
                // Status is stored as a raw value, so it is compared against the enum's rawValue.
                it.status == ParkingSessionStatus.active.rawValue
            }

        // Only sessions with an actual end time take part, and the earliest is picked by
        // endTime(); when there is none, the method returns and any timer already scheduled stays
        // in place.
        val earliestParkingSessionExpiry = ongoingParkingSessions
            .filter { it.parkingSession.getActualEndTime() != null }
            .sortedBy { it.parkingSession.endTime() }
            .firstOrNull() ?: return

        // Falls back to the device clock when the service time cannot be read.
        val currentTime = parkingServiceTimeComponent.currentTime().waitForResult().valueOrNull ?: Date()

        val millisToEndTime = currentTime.millisDiffTo(
            otherDate = earliestParkingSessionExpiry.parkingSession.endTime()
        )

        Logger.info("millisToEndTime $millisToEndTime")

        // A delay of exactly zero is not negative, so it goes to the timer, which then fires at
        // once.
        if (millisToEndTime < 0) { // End time already passed, update statuses immediately
            refreshStatuses()
            return
        }

        // The previous timer is cancelled first, so only one expiry check is pending at a time.
        parkingSessionExpiryTimer?.cancel()

        // Each reschedule creates a new Timer with its own thread; run calls refreshStatuses,
        // which hands the work back to async and ends by scheduling the next expiry again.
        parkingSessionExpiryTimer =
            Timer("com.example.parking-sessions-expiry-timer")
                .apply {
                    this.schedule(object : TimerTask() {
                        override fun run() {
                            refreshStatuses()
                            return
                        }
                    }, millisToEndTime)
                }
    }

    private fun notifyObservers(parkingSessions: List<LocalParkingSession>) {
        Logger.info("")

        // Observers are copied under the lock so that the notify calls run outside it and cannot
        // block add or remove.
        val observersSnapshot = synchronized(observers) {
            observers.values.toList()
        }

        observersSnapshot.forEach { promise ->
            // Send a defensive copy so that mutations to the list aren't reflected outside
            promise.notify(ArrayList<LocalParkingSession>(parkingSessions))
        }
    }

    /**
     * Removes old data from the cache when the component is created
     */
    private suspend fun pruneCache() {
        // Get cache
        val parkingSessions = cacheComponent.parkingSessions().waitForResult().valueOrNull.orEmpty()

        // Refresh statuses against the current time
        val currentTime = parkingServiceTimeComponent.currentTime().waitForResult().valueOrNull ?: Date()
        // Statuses are updated before filtering, so a session whose end has already passed is
        // judged as expired against the 60-minute window.
        val parkingSessionsWithUpdatedStatus = updateParkingSessionStatus(parkingSessions, currentTime)

        val parkingSessionsToKeep = parkingSessionsWithUpdatedStatus.filter { parkingSession ->
            when (parkingSession.status) {
                ParkingSessionStatus.active.rawValue -> {
                    true // "Ongoing" sessions should always be kept
                }

                ParkingSessionStatus.expired.rawValue -> {
                    // For example, end 10:00 and now 11:00 gives 60 and is kept, while now 11:01
                    // gives 61 and is removed.
                    val minutesSinceEndTime = currentTime.minutesDiffTo(
                        otherDate = parkingSession.parkingSession.endTime()
                    )
                    minutesSinceEndTime <= 60
                }

                else -> {
                    // Any other status aborts pruning
                    return
                }
            }
        }

        // This is only reached when every session is active or expired; the else branch's return
        // leaves pruneCache itself, so the cache stays untouched and observers are not notified.
        cacheComponent.persist(parkingSessionsToKeep)

        // Notify observers of updated cache
        notifyObservers(parkingSessionsToKeep)
    }

    /**
     * Returns a new list in the same order, where only active sessions whose end time has been
     * reached become expired copies and all others are returned unchanged.
     */
    private fun updateParkingSessionStatus(
        parkingSessions: List<LocalParkingSession>,
        currentTime: Date
    ): List<LocalParkingSession> {
        val parkingSessionsWithUpdatedStatus = parkingSessions.map { parkingSession ->
            when (parkingSession.status) {
                ParkingSessionStatus.active.rawValue -> {
                    // Automatic camera parking uses the actual end time, which may be null and
                    // then leaves the session active.
                    val endTime = if (parkingSession.parkingSession.isAutomaticCameraParking) {
                        parkingSession.parkingSession.getActualEndTime()
                    } else {
                        parkingSession.parkingSession.endTime()
                    }

                    // An end equal to the current time already counts as expired, for example end
                    // 10:00 and now 10:00.
                    if (endTime != null && !endTime.after(currentTime)) {
                        val copy = parkingSession.copy(
                            status = ParkingSessionStatus.expired.rawValue
                        )
                        Logger.debug("updateParkingSessionStatus  ${copy.status}")
                        copy
                    } else {
                        parkingSession
                    }
                }

                else -> {
                    parkingSession
                }
            }
        }
        return parkingSessionsWithUpdatedStatus
    }

    /**
     * The promise is returned at once, while registration and the first emission happen later in
     * async; the first emission is the cached list, or an empty list on a cache error.
     */
    override fun observeParkingSessions(observerKey: ObserverKey): Promise<Any?, Throwable, Any?> {
        Logger.info("")

        val promise = Promise<Any?, Throwable, Any?>()
        async {
            synchronized(observers) {
                observers[observerKey] = promise
            }
            // Trigger an initial fetch for the cache
            when (val cacheResult = cacheComponent.parkingSessions().waitForResult()) {
                is Result.Success -> promise.notify(cacheResult.value)
                is Result.Error -> promise.notify(emptyList<LocalParkingSession>())
                // Nothing is emitted when cancelled
                is Result.Cancelled -> Unit
            }
        }
        return promise
    }

    /**
     * A failed cache read and an unknown token both give notFound, and when several sessions share
     * the token the first one wins.
     */
    override fun parkingSessionWithToken(token: String): Promise<LocalParkingSession, ParkingSessionsLookupError, Any?> = promiseAsync {
        val parkingSessions = cacheComponent.parkingSessions().waitForResult().valueOrNull
            ?: return@promiseAsync error(ParkingSessionsLookupError.notFound())
        // Match from local cache
        val parkingSession = parkingSessions.firstOrNull { session ->
            session.parkingSession.token == token
        }
        if (parkingSession != null){
            success(parkingSession)
        }else{
            error(ParkingSessionsLookupError.notFound())
        }
    }

    /**
     * Matches the registration number by exact string equality against the cache only; a failed
     * cache read also gives notFound.
     */
    override fun parkingSessionWithVehicleRegistration(vehicleRegistration: String): Promise<LocalParkingSession, ParkingSessionsLookupError, Any?> =
        promiseAsync {
            val parkingSessions = cacheComponent.parkingSessions().waitForResult().valueOrNull
                ?: return@promiseAsync error(ParkingSessionsLookupError.notFound())
            // Match from local cache
            val parkingSession = parkingSessions.firstOrNull { session ->
                session.parkingSession.vehicleRegistrationNumber == vehicleRegistration
            }
            if (parkingSession != null) {
                success(parkingSession)
            } else {
                error(ParkingSessionsLookupError.notFound())
            }
        }

    /**
     * Never ends in error: when the cache gives no value, the promise resolves with an empty list.
     */
    override fun parkingSessions(): Promise<List<LocalParkingSession>, Throwable, Any?> {
        val promise = Promise<List<LocalParkingSession>, Throwable, Any?>()
        async {
            // Trigger an initial fetch for the cache
            cacheComponent.parkingSessions().waitForResult().valueOrNull?.let { parkingSessions ->
                promise.returnValue(parkingSessions)
            } ?: promise.returnValue(emptyList<LocalParkingSession>())
        }
        return promise
    }

    override fun refreshParkingSessions(): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()
        async {
            // A missing or failed device id read leads to the cache-only fallback below instead of
            // a request.
            val deviceId = parkingSessionsComponentDeviceIdProvider.deviceId().waitForResult().valueOrNull

            if (deviceId != null) {
                    // On success the server list is merged, persisted and sent to observers before
                    // the promise resolves; on error the cached list is sent, the timer is
                    // rescheduled and the error is passed on.
                    requestComponent.ongoingParkingSessions(deviceId)
                        .onValue({
                            handleOngoingParkingSessions(it)
                            promise.returnValue(Unit)
                        }, dispatcher).onError({
                            fallbackOnParkingSessionsInCache()
                            promise.returnError(it)
                        }, dispatcher)
            } else {
                // With no device id no request is made; observers get the cached list and the
                // promise still succeeds.
                fallbackOnParkingSessionsInCache()
                promise.returnValue(Unit)
            }
        }
        return promise
    }

    /**
     * Triggered by the expiry `Timer`, updating parking session statuses as they expire
     */
    override fun refreshStatuses() {
        // Does not prune; it only moves ended active sessions to expired, persists, notifies and
        // reschedules the timer for the next expiry.
        async {
            val parkingSessions = cacheComponent.parkingSessions().waitForResult().valueOrNull.orEmpty()

            val currentTime = parkingServiceTimeComponent.currentTime().waitForResult().valueOrNull ?: Date()
            val updatedParkingSessions = updateParkingSessionStatus(parkingSessions, currentTime)

            cacheComponent.persist(updatedParkingSessions)
            notifyObservers(updatedParkingSessions)
            monitorExpiryForOngoingParkingSessions(updatedParkingSessions)
        }
    }

    override fun removeParkingSessionsObserver(observerKey: ObserverKey) {
        // Removal runs in async, so the observer is taken out of the map after this call returns.
        async {
            synchronized(observers) {
                observers.remove(observerKey)
            }
        }
    }
    /**
     * Wraps a copy of this session in a new LocalParkingSession carrying the raw value of the
     * given status.
     */
    fun ParkingSession.sessionWithStatus(newStatus: ParkingSessionStatus): LocalParkingSession {
        return LocalParkingSession(this.copy(), newStatus.rawValue).apply {
            this@sessionWithStatus.setEndTime(this@sessionWithStatus.endTime())
        }
    }

    /**
     * Cancelling ends the timer thread, but any later refresh, ledger update or status refresh
     * that reaches monitorExpiryForOngoingParkingSessions schedules a new timer.
     */
    override fun stopExpiryMonitoring() {
        async {
            parkingSessionExpiryTimer?.cancel()
            parkingSessionExpiryTimer = null
        }
    }
}
