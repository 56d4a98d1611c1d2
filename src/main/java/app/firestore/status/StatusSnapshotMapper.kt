package app.firestore.status

import app.evcharging.model.ConnectorsOk
import app.evcharging.model.ConnectorsResult
import com.google.firebase.firestore.QuerySnapshot
import dk.brarono.evcharging.shared.entities.EVConnectorStatus
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun emitStatuses(
    snapshots: QuerySnapshot,
    collector: MutableSharedFlow<ConnectorsResult>
) {
    // documentChanges holds only what changed since the previous snapshot, and entries that
    // fromMap maps to null are dropped.
    val connectors = snapshots.documentChanges
        .mapNotNull { change ->
            EVConnectorStatus.fromMap(change.document.data as HashMap<String, Any?>)
        }

    // This is emitted even when the list is empty.
    collector.emit(ConnectorsOk(connectors))
}

/**
 * The status listener's launched block for one snapshot: its changed connector statuses go to
 * [updates] (emitStatuses). The continuation it is made with is the launcher's, not used here.
 */
class StatusSnapshotMapper(
    private val snapshots: QuerySnapshot,
    private val updates: MutableSharedFlow<ConnectorsResult>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        emitStatuses(snapshots, updates)
    }
}
