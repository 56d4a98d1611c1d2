package app.charging

import kotlinx.coroutines.flow.update

/**
 * Work the connector overview runs on the presenter's dispatcher once a charge start changed the
 * selected connector. Variant 1 rebuilds the connector pages of the stored station, so loading and
 * tappable follow the new selection; without a station the pages stay as they are.
 */
class ChargingStartLambda(
    private val variant: Int,
    private val viewModel: RennoFenChargingPresenter,
) {
    fun run() {
        when (variant) {
            1 -> viewModel.stateFlow.update { page ->
                val current = page ?: viewModel.uiState
                val station = current.homeStation ?: return@update page
                current.copy(connectorPages = viewModel.buildConnectorItems(station))
            }
            else -> throw IllegalArgumentException("variant $variant")
        }
    }
}
