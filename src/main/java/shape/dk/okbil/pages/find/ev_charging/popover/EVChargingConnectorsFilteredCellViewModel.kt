/*
 * Keeps the state for the filtered-connectors cell: whether connectors were filtered, whether
 * view-all was tapped, and the arrival status. The warning's visibility combines the first two
 * values. Nothing resets the view-all flag, so after one tap the warning stays hidden for this
 * instance. tearDown cancels the scope, and isFilterWarningVisibleFlow stops updating after that.
 */
package shape.dk.okbil.pages.find.ev_charging.popover

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted

class EVChargingConnectorsFilteredCellViewModel {

    private val someConnectorsWereFiltered = MutableStateFlow(false)

    internal val didRemoveEVFiltersMsFlow = MutableStateFlow(false)
    val didRemoveEVFiltersFlow = didRemoveEVFiltersMsFlow.asStateFlow()

    /**
     * Main.immediate runs the combine on the main thread, and SupervisorJob keeps one failing
     * child from cancelling the scope.
     */
    private val coroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * For example, filtered true and removed false give visible true, and after onClickViewAll the
     * result is false. The initial value is taken from the current values when the object is
     * built, which is false at construction.
     */
    val isFilterWarningVisibleFlow = someConnectorsWereFiltered.combine(didRemoveEVFiltersFlow) { someConnectorsWereFiltered, didRemoveEVFilters ->
        someConnectorsWereFiltered && !didRemoveEVFilters
    }.stateIn(coroutineScope, SharingStarted.WhileSubscribed(), someConnectorsWereFiltered.value && !didRemoveEVFiltersMsFlow.value)

    private val arrivalMsFlow = MutableStateFlow(false)
    val arrivedFlow = arrivalMsFlow.asStateFlow()

    fun setSomeConnectorsWereFiltered(i: Boolean) {
        someConnectorsWereFiltered.value = i
    }

    fun onClickViewAll() {
        // Nothing in this class sets the flag back to false.
        didRemoveEVFiltersMsFlow.value = true
    }

    fun setArrivalStatus(arrived: Boolean) {
        arrivalMsFlow.value = arrived
    }

    fun tearDown() {
        coroutineScope.cancel()
    }
}
