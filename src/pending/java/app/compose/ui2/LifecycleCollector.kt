package app.compose.ui2

import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.network.errors.RennoFenActionCoroutine

/**
 * Binds the view model collection to the owner's lifecycle, handing listState and tag to the
 * collecting block.
 */
class LifecycleCollector(
    private val owner: LifecycleOwner,
    private val viewModel: UserViewModel,
    private val listState: LazyListState,
    private val tag: String
) {

    /**
     * Runs the collecting block each time [owner] reaches [Lifecycle.State.STARTED]
     * and cancels it when the lifecycle falls below [Lifecycle.State.STARTED].
     */
    suspend fun collectLifecycleTied() {
        // repeatOnLifecycle suspends until the owner is destroyed, so the calling coroutine stays
        // suspended until then.
        owner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            RennoFenActionCoroutine(viewModel, listState, tag, null, 27)
        )
    }

}
