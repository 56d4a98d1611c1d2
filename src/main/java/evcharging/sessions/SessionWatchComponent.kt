/*
 * Tracks one EV charging session that is kept in the cache and publishes every change to it. A
 * notification about a new session calls startWatchingSession, which caches the session with the
 * initial status and emits it. Status updates from the repository are merged into the cached
 * session only when their sessionId matches its statusToken. The merged session is emitted, then
 * either kept in the cache or removed from it. Each emitted result goes to
 * notificationSubscription, and each change ends with scheduleStatusWatch, which points the
 * repository at the cached token or invalidates it when the cache is empty.
 */
package evcharging.sessions

import app.common.StateHolder
import app.evcharging.model.EVIdentifier
import app.logging2.Logger2
import dk.brarono.cachekit.OKCache
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote_sessions.ActiveSessionFetch
import dk.brarono.evcharging.remote_sessions.EVChargingSession
import dk.brarono.evcharging.remote_sessions.StationSessionFetch
import dk.brarono.evcharging.shared.entities.EVChargingSessionStatus
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class SessionWatchComponent(
    override val repository: ChargingSessionSource,
    val cache: OKCache<EVChargingSession>,
    observer: EVSessionObserver
) : Component(), EVChargingSessionsComponent {
    /**
     * This flow replays 1 value and buffers 1 extra with DROP_OLDEST, so emit never suspends and a
     * late collector still gets the latest result.
     */
    private val statusFlow = MutableSharedFlow<Result<EVChargingSession, Throwable>>(1, 1, BufferOverflow.DROP_OLDEST)
    override val sessionUpdates: SharedFlow<Result<EVChargingSession, Throwable>> = statusFlow
    /** The watched session for its subscribers: the cached one at start, then each published update. */
    override val notificationSubscription = StateHolder<Result<EVChargingSession, Throwable>> { update -> async(update) }
    init {
        // The cached session is dispatched at once, before any collector starts, so subscribers
        // see it without waiting for a status update.
        cache.readCacheOrNull()?.let { notificationSubscription.dispatch(Result.success<EVChargingSession, Throwable>(it)) }
        coroutineScope.launch {
            sessionUpdates.collect {
                notificationSubscription.dispatch(it)
                when (it) {
                    is Result.Error -> Logger2.logger.debug("[EVIssue] Failed to stream Firestore EV session updates ${it.error}")
                    is Result.Success -> Logger2.logger.debug("[EVIssue] Published EV session ${it.value.statusToken}")
                    Result.Cancelled -> Unit
                }

            }
        }
        coroutineScope.launch {
            repository.sessionStatuses.collect {
                updateSessionFromStatus(it as EVChargingSessionStatus?)
            }
        }

        observer.observeNewEVSession().onNotification(dispatcher) {
            Logger2.logger.debug("[EVIssue] $it")
            when (it) {
                is Result.Success -> startWatchingSession(it.value)
                is Result.Error -> Logger2.logger.debug("[EVIssue] [ERROR] ${it.error}")
                Result.Cancelled -> Unit
            }
        }
        // Starts watching whatever session is already cached at construction, or invalidates the
        // repository if there is none.
        scheduleStatusWatch()
    }

    private suspend fun updateSessionFromStatus(status: EVChargingSessionStatus?) {
        // A status only counts when it belongs to the cached session
        val statusNullOrUnrelated = cache.readCacheOrNull()?.run {
            status.takeIf { status?.sessionId == statusToken }
        }
        Logger2.logger.debug("[EVIssue] $statusNullOrUnrelated")
        val prevSession = cache.readCacheOrNull()
        if (prevSession == null) {
            Logger2.logger.debug("[EVIssue] Received Firestore session update, but we don't have a session in cache")
            return
        }
        val prevStatus = prevSession.status
        // A null or unrelated status lands here too, because its sessionId is null or different.
        // The watch is rescheduled so the listener follows the cached token again.
        if (prevSession.statusToken != statusNullOrUnrelated?.sessionId) {
            Logger2.logger.debug("[EVIssue] Firestore session update doesn't match session in cache")
            scheduleStatusWatch()
            return
        }
        // For example, a cached session "A" that is charging, plus a status for "A", gives a copy
        // with the new status, paymentStatus and update date. All other fields are kept.
        val updatedSession = prevSession.copy(
            status = statusNullOrUnrelated!!.status,
            paymentStatus = statusNullOrUnrelated.paymentStatus,
            statusUpdate = statusNullOrUnrelated.statusUpdatedDate,
        )
        Logger2.logger.debug("[EVIssue] Updated EV session ${updatedSession.statusToken} with Firestore update -> ${statusNullOrUnrelated.status}")

        try {
            if (updatedSession.isPendingPayment()) {
                // Pending payment: publish the update and keep the session cached
                statusFlow.emit(Result.success(updatedSession))
                cache.cache(updatedSession)
            } else {
                // Otherwise the session has ended, so publish it and clear the cache
                Logger2.logger.debug("[EVIssue] trying to clear cache, last status: $prevStatus")
                // A finished status that directly follows the initial one is not published. The
                // session stays cached and watched.
                if (prevStatus == EVChargingStatus.SessionStatus.initial) {
                    Logger2.logger.debug("[EVIssue] first status following initial status is finished -> Ignore status.")
                    cache.cache(updatedSession)
                    scheduleStatusWatch()
                    return
                }
                statusFlow.emit(Result.success(updatedSession))
                cache.removeCache()
            }
        } catch (exception: Exception) {
            Logger2.logger.debug("[EVIssue] Failed to update EV session to cache - ${exception.localizedMessage}")
        }
        // After removeCache the cache is empty, so this call invalidates the repository instead of
        // watching.
        scheduleStatusWatch()
    }

    private suspend fun startWatchingSession(session: EVChargingSession) {
        Logger2.logger.debug("[EVIssue] ${session.statusToken}")
        val currentSession = cache.readCacheOrNull()
        if (currentSession == null) {
            startNewSession(session)
            return
        }
        // A cached session with a different token is replaced by the new one. A matching token
        // leaves the cache and the watch unchanged.
        if (currentSession.statusToken != session.statusToken) {
            Logger2.logger.error("[EVIssue] Trying to start watching a new session before a previous session has finished and has been removed from cache")
            startNewSession(session)
        }
        Logger2.logger.debug("[EVIssue] We shouldn't have a session in cache when a new session is started")
    }

    private suspend fun startNewSession(session: EVChargingSession) {
        // The forced initial status lets updateSessionFromStatus ignore a finished status that
        // arrives first.
        val initialSession = session.copy(status = EVChargingStatus.SessionStatus.initial)
        try {
            cache.cache(initialSession)
        } catch (exception: Exception) {
            Logger2.logger.debug("[EVTeldeTra] [EVProgressAnimation] Failed to cache new EV session ${exception.localizedMessage}")
        }
        // The watch is switched to the new token before the session is emitted. If caching failed,
        // this call acts on whatever the cache still holds.
        scheduleStatusWatch()
        statusFlow.emit(Result.success(initialSession))
    }

    /**
     * watch drops the previous listener before it starts the new one, so only one runs, always for
     * the cached session.
     */
    private fun scheduleStatusWatch() {
        val session = cache.readCacheOrNull()
        if (session == null) {
            Logger2.logger.debug("[EVIssue] Stopped status watching as session cache is empty")
            coroutineScope.launch {
                repository.invalidateCache()
            }
            return
        }
        Logger2.logger.debug("[EVIssue] will update status watching for session ${session.statusToken}")
        coroutineScope.launch {
            repository.watch(session.statusToken)
        }
    }

    /**
     * The promise is returned at once. ActiveSessionFetch runs asynchronously and is given this
     * component and the promise.
     */
    override fun startTeldeTra(): Promise<EVChargingSession, Throwable, Any?> {
        return Promise<EVChargingSession, Throwable, Any?>().apply {
            Logger2.logger.verbose("[EVTeldeTra]")
            this@SessionWatchComponent.async { ActiveSessionFetch(this@SessionWatchComponent, this).fetch() }
        }
    }

    /**
     * Works like startTeldeTra, but StationSessionFetch is also given the charging location id.
     */
    override fun startChargingAt(chargingLocationId: EVIdentifier): Promise<EVChargingSession, Throwable, Any?> {
        return Promise<EVChargingSession, Throwable, Any?>().apply {
            Logger2.logger.verbose("[EVTeldeTra]")
            this@SessionWatchComponent.async { StationSessionFetch(this@SessionWatchComponent, this, chargingLocationId).fetch() }
        }
    }



}
