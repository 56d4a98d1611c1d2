/*
 * Wraps an index, a target and a mode in a one-argument function object whose call dispatches on
 * the mode. Modes 0 to 3 pass the target, index and argument to helpers in the order each expects.
 * Mode 4 binds a dialog button to an item binding, and every other mode writes list semantics on
 * the receiver.
 */
package androidx.compose.foundation.lazy

import androidx.compose.foundation.lazy.layout.NestedPrefetchScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.stateDescription
import androidx.room.AmbiguousColumnResolver
import dk.brarono.okbilistdebug.ui.callSwitchChanged
import app.databinding5.ItemBinding2
import dialogs.DialogButton
import java.util.ArrayList

class l_2(
    @JvmField val index: Int,
    @JvmField val target: Any?,
    @JvmField val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> LazyListState.a(
                target as LazyListState,
                index,
                p1 as NestedPrefetchScope
            )
            1 -> SnapshotStateList.a(
                index,
                target as Collection<*>,
                p1 as List<*>
            )
            2 -> AmbiguousColumnResolver.a(
                target as ArrayList<*>,
                index,
                p1 as List<*>
            )
            3 -> callSwitchChanged(
                target as Function2<*, *, *>,
                index,
                p1 as Boolean
            )
            4 -> {
                val button = target as DialogButton
                val binding = p1 as ItemBinding2
                // Only index 1 raises the button's busy flag, and nothing here lowers it; the
                // binding receives the button either way.
                if (index == 1) {
                    button.busy.set(true)
                }
                binding.setViewModel(button)
                Unit
            }
            else -> {
                val state = target as State<*>
                val receiver = p1 as SemanticsPropertyReceiver
                val b = index
                // Declares one row of b columns. The state counts from 0, so a state value of 2
                // with b of 5 reads "3 of 5".
                receiver.collectionInfo = CollectionInfo(1, b)
                receiver.stateDescription = "${(state.value as Number).toInt() + 1} of $b"
                Unit
            }
        }
    }

    /**
     * Takes the target before the index and keeps the mode last, so callers can pass the values in
     * either order.
     */
    constructor(target: Any?, index: Int, mode: Int) : this(index, target, mode)
}
