/*
 * Checks that a read made under Snapshot.observe, with a SwitchedFunction as read observer, is
 * recorded by a SnapshotStateObserver in the scope it is observing, so that a later write notifies
 * that scope.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import org.junit.Assert.assertEquals
import org.junit.Test

class SwitchedFunctionTest {

    /** Mode 7 as the snapshot's only read observer: the read lands in the scope the observer watches. */
    @Suppress("UNCHECKED_CAST")
    @Test
    fun readObserverRecordsTheReadInTheWatchedScope() {
        val state = mutableStateOf(1)
        val changed = mutableListOf<Any>()
        val observer = SnapshotStateObserver { it() }
        observer.start()
        observer.observeReads("scope", { changed += it }) {
            // Turns off the observer's own read tracking, so the read can reach it only through
            // the SwitchedFunction.
            Snapshot.withoutReadObservation {
                Snapshot.observe(SwitchedFunction(observer, 7) as (Any) -> Unit) { state.value }
            }
        }
        state.value = 2
        Snapshot.sendApplyNotifications()
        observer.stop()
        // Exactly one notification, for the one scope.
        assertEquals(listOf<Any>("scope"), changed)
    }
}
