/*
 * Tracks one charging session's status by listening to a Firestore document and publishing
 * statuses on a shared flow. watch keeps a single listener, tied to a token. Its events pass
 * through handleListenerEvent and become either a parsed status or a locally built finished
 * status. Each emission is launched on an IO scope into a replay-1 flow, which collectors receive
 * debounced by one second. invalidateCache and finishCurrentSession push a null or a finished
 * status into the same flow.
 */
package shape.dk.okbil.pages.find.ev_charging.sessions

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration

import dk.brarono.evcharging.shared.entities.EVChargingSessionStatus
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.evcharging.shared.entities.PaymentStatus

import app.logging2.Logger2

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

import evcharging.sessions.ChargingSessionSource

class AppEVChargingSessionStatusBackendComponent(
    private val firestoreRef: FirebaseFirestore
) : ChargingSessionSource {

    /**
     * Lets non-suspending callbacks emit into the flow by launching coroutines.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    private var currentListener: ListenerRegistration? = null
    private var currentStatusToken: String? = null

    /**
     * With replay 1, a new collector at once gets the last status, including the null set by
     * invalidateCache.
     */
    private val sessionStatusFlow = MutableSharedFlow<EVChargingSessionStatus?>(replay = 1)

    // Rapid successive status updates are collapsed into the latest one
    @FlowPreview
    private val sessionStatuses: Flow<EVChargingSessionStatus?> = sessionStatusFlow.debounce(1000L)

    override fun getSessionStatuses(): Flow<EVChargingSessionStatus?> = sessionStatuses

    init {
        Logger2.AutoStartLogger.verbose("[RennoFenProgress] $this")
    }

    override fun watch(statusToken: String?) {
        Logger2.AutoStartLogger.debug("[EVIssue] $statusToken")

        // A repeated token, null included, returns here, so the live listener is kept and no
        // duplicate is attached.
        if (statusToken == currentStatusToken) {
            Logger2.AutoStartLogger.debug("[EVIssue] new chargingsession already watched")
            return
        }

        // The old listener is removed before currentListener is overwritten, so at most one
        // listener stays attached.
        currentListener?.remove()
        currentListener = null

        currentStatusToken = statusToken

        if (statusToken != null) {
            currentListener = firestoreRef.a().e("Emsp").b("RemoteTransactions").e(statusToken)
                .a { documentSnapshot: DocumentSnapshot?, error: FirebaseFirestoreException? ->
                    handleListenerEvent(statusToken, documentSnapshot, error)
                }
        }
    }


    override suspend fun invalidateCache() {
        Logger2.AutoStartLogger.debug("[EVIssue] clearing")
        // Detaching first means a late snapshot cannot re-emit the old session after the null
        // below.
        watch(null)
        sessionStatusFlow.emit(null)
    }

    override fun finishCurrentSession(force: Boolean) {
        currentStatusToken?.let {
            // The status gets the current time as its timestamp and no payment status.
            val stopReason = if (force) EVChargingStatus.StopReason.forced else EVChargingStatus.StopReason.stoppedBySuccesfulStopRequest
            val sessionStatus = EVChargingSessionStatus(
                it,
                EVChargingStatus.SessionStatus.finished(stopReason),
                Date(),
                null
            )

            // The emission is asynchronous, so it may land after emissions launched later.
            scope.launch {
                sessionStatusFlow.emit(sessionStatus)
            }
        }
    }

    private fun handleListenerEvent(chargingSessionToken: String, documentSnapshot: DocumentSnapshot?, error: FirebaseFirestoreException?) {
        // Only NOT_FOUND counts as the session ending; other errors are ignored, though a non-null
        // snapshot is still handled.
        if (error != null) {
            if (error.code == FirebaseFirestoreException.Code.NOT_FOUND) {
                emitFinishedStatus(chargingSessionToken)
            }
        }

        documentSnapshot?.let {
            handleSnapshot(it, chargingSessionToken)
        }
    }

    private fun emitFinishedStatus(chargingSessionToken: String) {
        scope.launch {
            val sessionStatus = EVChargingSessionStatus(
                chargingSessionToken,
                EVChargingStatus.SessionStatus.finished(null),
                null,
                PaymentStatus.Concluded
            )
            sessionStatusFlow.emit(sessionStatus)
        }
    }

    private fun handleSnapshot(documentSnapshot: DocumentSnapshot, chargingSessionToken: String) {
        scope.launch {
            try {
                val data = documentSnapshot.data
                // A snapshot with no data means the document is gone and is treated like
                // NOT_FOUND.
                if (data != null) {
                    val sessionStatus = EVChargingSessionStatus.parseFirestore(documentSnapshot.id, data)
                    sessionStatusFlow.emit(sessionStatus)
                } else {
                    emitFinishedStatus(chargingSessionToken)
                }
            } catch (e: Exception) {
                Logger2.AutoStartLogger.debug("[EVIssue] Failed to parse Firestore status document")
            }
        }
    }
}
