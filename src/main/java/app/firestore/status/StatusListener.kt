/*
 * Keeps the latest connector status result in a replaying shared flow, exposed read-only through
 * sharedUpdates, and tracks the Firestore listener registration; emitAndRemove publishes
 * ConnectorsNone before detaching that registration.
 */
package app.firestore.status

import app.evcharging.model.ConnectorsResult
import model.ConnectorsNone
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class StatusListener(
    val firestore: FirebaseFirestore,
    dispatcher: CoroutineDispatcher
) {
    /**
     * replay = 1 hands each new collector the most recent result as soon as it subscribes.
     */
    val updates = MutableSharedFlow<ConnectorsResult>(
        replay = 1,
        extraBufferCapacity = 1
    )

    val sharedUpdates: SharedFlow<ConnectorsResult>
        get() = updates

    var registration: ListenerRegistration? = null
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings in this scope.
     */
    val scope = CoroutineScope(dispatcher + SupervisorJob())

    // Switches back to the empty result and detaches the snapshot listener.
    suspend fun emitAndRemove() {
        updates.emit(ConnectorsNone)
        registration?.remove()
    }
}
