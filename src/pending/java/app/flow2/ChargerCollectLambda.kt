package app.flow2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Collectors run for a [ConnectorDetailScreen]; [arity] selects the flow:
 * 0 = screen state, 1 = view model events, otherwise refresh requests.
 */
class ChargerCollectLambda(
    private val owner: ConnectorDetailScreen,
    private val arity: Int,
) {
    suspend fun run(scope: CoroutineScope) {
        when (arity) {
            // collectLatest cancels an unfinished onStateChanged when newer state arrives; events
            // and refreshes use collect, so each is handled in turn.
            0 -> owner.state.collectLatest { value -> owner.onStateChanged(value) }
            1 -> owner.viewModel.eventFlow.collect { event -> owner.handleEvent(event) }
            else -> owner.viewModel.refreshFlow.collect { owner.requestStationUpdate() }
        }
    }
}
