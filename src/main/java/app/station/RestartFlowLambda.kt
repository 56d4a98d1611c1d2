/*
 * Runs one suspending job on the view model's presenter, chosen by mode: 0 collects accessFlow,
 * and any other value calls observeStatus.
 */
package app.station

import app.car.EventCollector

class RestartFlowLambda(private val viewModel: StationDetailsViewModel, private val mode: Int) {
    suspend operator fun invoke() {
        when (mode) {
            0 -> return viewModel.presenter.accessFlow.collect(EventCollector(viewModel, 25))
            else -> viewModel.presenter.observeStatus()
        }
    }
}
