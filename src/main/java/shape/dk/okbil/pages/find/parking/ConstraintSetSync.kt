/*
 * Snapshots the constraint layout scope's container after composition, for use as start/end
 * constraint sets.
 */
package shape.dk.okbil.pages.find.parking

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

// Stores the first constraint set; once both states are set, later sets go to the channel.
internal class ConstraintSetSync(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // A clone, so later edits to the scope leave the snapshot unchanged.
        val currentSet = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // Never suspends; if the send fails, this snapshot is dropped.
            channel.trySend(currentSet)
        } else {
            // Also runs if only one state is null; both are then overwritten with the same
            // snapshot.
            start.value = currentSet
            end.value = start.value
        }
    }
}
