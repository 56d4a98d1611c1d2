/*
 * Keeps a live list of EV charging session statuses by attaching one Firestore listener per status
 * token and republishing what those listeners report. watch() replaces the whole listener set, and
 * onWatchEvent sends each callback to handleSnapshot or handleError. Both of those run on an IO
 * coroutine scope, write into the shared currentStatuses map and emit its values to
 * _sessionStatuses. Consumers read the debounced sessionStatuses. finishCurrentSession and clear
 * stop all watching by calling watch with an empty list.
 */
package shape.dk.okbil.pages.find.ev_charging.sessions

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.i
import com.google.firebase.firestore.u
import dk.brarono.evcharging.shared.entities.EVChargingSessionStatus
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.logging2.Logger2.AutoStartLogger
import evcharging.sessions.SessionStatusRepository
import java.util.Date
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

class AppRennoFenSessionsStatusProvider(private val firestoreRef: FirebaseFirestore) :
    SessionStatusRepository {

    /**
     * Last token list passed to watch; it is compared by list equality, so the same tokens in a
     * different order still cause a full re-subscribe.
     */
    private var currentStatusTokens: List<String> = emptyList()
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Keyed by status token; only watch reads or writes it, removing every stored listener before
     * the new ones are added.
     */
    private val currentListenerMap: HashMap<String, u> = HashMap()
    /**
     * A concurrent map because the IO coroutines launched by handleSnapshot and handleError add
     * entries while watch may clear it.
     */
    private val currentStatuses: ConcurrentHashMap<String, EVChargingSessionStatus> = ConcurrentHashMap()

    private val _sessionStatuses = MutableStateFlow<List<EVChargingSessionStatus>>(emptyList())

    /**
     * With debounce(1000L), updates at 0 ms and 400 ms reach collectors as only the 400 ms list,
     * at about 1400 ms.
     */
    override val sessionStatuses: Flow<List<EVChargingSessionStatus>> =
        _sessionStatuses.debounce(1000L)

    init {
        AutoStartLogger.verbose("[RennoFenProgress] $this")
    }

    override suspend fun clear() {
        AutoStartLogger.debug("[EVIssue] clearing")
        // watch() never emits, so the empty list is pushed here after the listeners are dropped.
        watch(emptyList())
        _sessionStatuses.emit(emptyList())
    }

    override fun watch(statusTokens: List<String>) {
        AutoStartLogger.debug("[EVIssue] $statusTokens")
        // Returning early keeps the existing listeners alive when the same tokens are requested
        // again, and it makes watch(emptyList()) do nothing when no tokens are watched.
        if (statusTokens == currentStatusTokens) {
            AutoStartLogger.debug("[EVIssue] new chargingsession already watched")
            return
        }
        for (listener in currentListenerMap) {
            listener.value.remove()
        }

        currentListenerMap.clear()
        // Drops statuses of the old tokens so they are left out of the next emitted list; nothing
        // is emitted here.
        currentStatuses.clear()
        currentStatusTokens = statusTokens
        for (statusToken in statusTokens) {
            val listener = firestoreRef.a()
                .e("Emsp")
                .b("RemoteTransactions")
                .e(statusToken)
                .a { document: i?, e: FirebaseFirestoreException? ->
                    onWatchEvent(
                        statusToken,
                        document,
                        e
                    )
                }
            currentListenerMap[statusToken] = listener
        }
    }

    private fun onWatchEvent(statusToken: String, document: i?, e: FirebaseFirestoreException?) {
        // Only NOT_FOUND becomes a finished status, and other errors are ignored. A non-null
        // document is still handled even when an error was reported.
        if (e != null && e.a == FirebaseFirestoreException.Code.NOT_FOUND) {
            handleError(statusToken)
        }

        if (document != null) {
            handleSnapshot(document, statusToken)
        }
    }

    private fun handleError(statusToken: String) {
        AutoStartLogger.debug("[EVIssue] Listen failed.")
        scope.launch {
            try {
                val sessionStatus =
                    EVChargingSessionStatus(statusToken, EVChargingStatus.SessionStatus.finished(null), null, null)

                // Keyed by the token, whereas handleSnapshot keys its entries by the parsed
                // sessionId.
                currentStatuses += statusToken to sessionStatus
                val currentStatusList = currentStatuses.values.toList()
                AutoStartLogger.verbose("[RennoFenProgress] ${this@AppRennoFenSessionsStatusProvider} $currentStatusList")
                _sessionStatuses.emit(currentStatusList)
            } catch (ex: Exception) {
                AutoStartLogger.debug("[EVIssue] Failed to parse Firestore status document")
            }
        }
    }

    private fun handleSnapshot(document: i, statusToken: String) {
        scope.launch {
            try {
                val body: Map<String, Any>? = document.b()
                if (body != null) {
                    val chargingSessionStatusData = document.b.a.h()
                    val chargingSessionStatus =
                        EVChargingSessionStatus.parseFirestore(chargingSessionStatusData, body)

                    // Keyed by the sessionId parsed from the body rather than statusToken, so it
                    // replaces an earlier entry only when those ids match.
                    currentStatuses += chargingSessionStatus.sessionId to chargingSessionStatus
                    val currentStatusList = currentStatuses.values.toList()
                    AutoStartLogger.debug("[EVIssue] ${this@AppRennoFenSessionsStatusProvider} $currentStatusList")
                    _sessionStatuses.emit(currentStatusList)
                } else {
                    // A snapshot without a body is handled like a NOT_FOUND error and recorded as
                    // finished with no stop reason.
                    handleError(statusToken)
                }
            } catch (ex: Exception) {
                AutoStartLogger.debug("[EVIssue] Failed to parse Firestore status document")
            }
        }
    }

    fun finishCurrentSession(forced: Boolean) {
        val stopReason = if (forced) {
            EVChargingStatus.StopReason.forced
        } else {
            EVChargingStatus.StopReason.stoppedBySuccesfulStopRequest
        }

        // Built from currentStatusTokens before watch(emptyList()) resets them; calling watch
        // first would produce an empty list.
        val allSessionStatuses = currentStatusTokens.map { token ->
            EVChargingSessionStatus(
                token,
                EVChargingStatus.SessionStatus.finished(stopReason),
                Date(),
                null
            )
        }

        // Assigned directly rather than emitted, so this function needs no suspension; the value
        // still passes through the one-second debounce.
        _sessionStatuses.value = allSessionStatuses
        watch(emptyList())
    }

    // Emits the status belonging to the given token, or null when none is known.
    suspend fun observeSession(statusToken: String): Flow<EVChargingSessionStatus?> {
        // The search runs on each debounced list, so the result lags the underlying updates by the
        // same second.
        return sessionStatuses.map { list ->
            list.find { it.sessionId == statusToken }
        }
    }
}
