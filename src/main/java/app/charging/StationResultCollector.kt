/*
 * Reacts to each emitted station result, and ignores any result that is not Result.Success. A
 * successful RennoFenStation is first written into the presenter's page state, then checked by a
 * connector preparation scan, then handed to TransactionSelectionCoroutine variant 0 to sort its
 * transactions. The steps run one after another because each withContext suspends until its block
 * finishes. As a result, the transaction step sees the station and connector pages already stored.
 */
package app.charging

import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.Result2
import dk.brarono.evcharging.home.entities.RennoFenStation
import app.galvezo.ConnectorPreparationScan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.logging2.Logger2.AutoStartLogger
import shape.dk.okbil.pages.bottom_navigation.MultiCaseThunk

class StationResultCollector(
    private val viewModel: RennoFenChargingPresenter,
    private val scope: CoroutineScope,
) : FlowCollector<Result2<*, *>> {
    override suspend fun emit(value: Result2<*, *>) {
        handleResult(value)
    }

    private suspend fun handleResult(result: Result2<*, *>) {
        // Every result is logged, including the ones ignored below.
        AutoStartLogger.log("[RennoFenStation] flowresult " + result)

        when (result) {
            is Result.Success<*> -> {
                val stationData = result.value

                // Throws ClassCastException if the success value is not an RennoFenStation.
                val station = stationData as RennoFenStation
                // Update page status with new data
                val stateFlow = viewModel.stateFlow
                // Compare-and-set retry loop: if another coroutine changed the state between the
                // read and the write, the copy is rebuilt from the fresh value and tried again.
                // This way no concurrent update is lost.
                stateFlow.run {
                    do {
                        val currentStateValue = value
                        // A null state falls back to the presenter's uiState as the base for the
                        // copy.
                        val uiState = currentStateValue ?: viewModel.uiState
                        val newState=uiState.copy(
                            homeStation = station, connectorPages = viewModel.buildConnectorItems(
                                station
                            )
                        )
                    }while (!compareAndSet(expect = currentStateValue, update = newState))
                }
                run {
                    val autoRemover = viewModel.ignoreUnlockTimer
                    // The scan runs in the context held by ignoreUnlockTimer's store, with a
                    // MultiCaseThunk for this station passed as its callback.
                    withContext(autoRemover.store) {
                        ConnectorPreparationScan(
                            station,
                            autoRemover,
                            MultiCaseThunk(
                                scope,
                                viewModel,
                                7,
                                station,
                            ) as () -> Unit,
                        ).scan()
                    }
                }
                withContext(viewModel.dispatcher) {
                    TransactionSelectionCoroutine(
                        0,
                        viewModel,
                        station = station
                    ).run()
                }
            }

            else -> {}
        }
    }
}
