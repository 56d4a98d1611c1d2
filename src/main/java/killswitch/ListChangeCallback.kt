package killswitch

import androidx.compose.runtime.MutableState
import androidx.databinding.ObservableList

/**
 * Keeps a Compose state holding a copy of an observable list: every change to the list, of any
 * kind, replaces the state's value with the list's current items, so readers of the state
 * recompose.
 */
class ListChangeCallback<T>(private val state: MutableState<List<T>>) :
    ObservableList.OnListChangedCallback<ObservableList<T>>() {

    override fun onChanged(sender: ObservableList<T>) {
        state.value = sender.toList()
    }

    override fun onItemRangeChanged(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {
        onChanged(sender)
    }

    override fun onItemRangeInserted(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {
        onChanged(sender)
    }

    override fun onItemRangeMoved(sender: ObservableList<T>, fromPosition: Int, toPosition: Int, itemCount: Int) {
        onChanged(sender)
    }

    override fun onItemRangeRemoved(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {
        onChanged(sender)
    }
}
