package vehicleaccounting

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The profile's vehicle accounting: [transactions] are the running transactions last seen, and a
 * reload is asked for on [reloadRequests] (true: at once, false: after the refresh debounce).
 */
class VehicleAccountingViewModel {
    var transactions: Set<Any?> = emptySet()

    private val _reloadRequests = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val reloadRequests: SharedFlow<Boolean> = _reloadRequests.asSharedFlow()

    companion object {
        fun reload(viewModel: VehicleAccountingViewModel, immediate: Boolean) {
            viewModel._reloadRequests.tryEmit(immediate)
        }
    }
}
