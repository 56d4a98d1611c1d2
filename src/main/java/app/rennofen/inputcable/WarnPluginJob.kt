/*
 * Runs one of the background tasks that feed RennoFenWarnViewModel, chosen by caseIndex. Case 0
 * collects a transaction flow for the saved token and case 2 collects warningEnabled, and both
 * hand their values to a WarnStatusCollector. Case 1 reruns this class with index 3 on the view
 * model's dispatcher, where the remote settings are fetched and turned into timeoutText.
 */
package app.rennofen.inputcable

import app.bindings.AppContext
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.components.models.application.configuration.entities.RemoteSettings
import app.calsalio.SuspendDispatchLambda
import app.charging2.HomeChargingRepository as DefaultRennoFenChargingComponent
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

// caseIndex 0 observes the transaction, 1 loads the timeout text on the dispatcher, 2 observes the warning flag,
// 3 builds the timeout text from the remote settings.
class WarnPluginJob(
    private val viewModel: RennoFenWarnViewModel,
    private val caseIndex: Int,
) {
    suspend fun run() {
        when (caseIndex) {
            0 -> {
                // This cast throws ClassCastException when the component is any other
                // RennoFenChargingComponent implementation.
                val chargingComponent = viewModel.rennoFenChargingComponent as DefaultRennoFenChargingComponent
                flow<Any?>(SuspendDispatchLambda(chargingComponent, viewModel.transactionStatusToken, null, 1)).collect(
                    WarnStatusCollector(viewModel, 0)
                )
            }
            // The settings wait in the index-3 branch runs on viewModel.dispatcher rather than in
            // the caller's context.
            1 -> withContext(viewModel.dispatcher) {
                WarnPluginJob(viewModel, 3).run()
            }
            2 -> {
                // A StateFlow never completes, so this collect suspends until viewModelScope is
                // cancelled.
                viewModel.warningEnabled.collect(
                    WarnStatusCollector(viewModel, 1)
                )
            }
            else -> {
                val remoteSettings = viewModel.appConfigurationModule.remoteSettings()
                    .waitForResult(2.0)?.valueOrNull

                // When no settings arrive within the wait, this returns and timeoutText keeps its
                // default.
                val remoteSettings2: RemoteSettings = remoteSettings ?: return
                val plugInsertTimeoutSeconds = remoteSettings2.cableInsertionTimeoutSeconds
                // mod and floorDiv split the seconds into whole minutes and a remainder; for
                // example, 150 gives 2 and 30.
                val remainingSeconds = plugInsertTimeoutSeconds.mod(60)
                val timeoutMinutes = plugInsertTimeoutSeconds.floorDiv(60)
                // Under 60 seconds the raw count is shown, so 45 fills the seconds string with
                // "45". An exact minute count like 120 fills the minutes string with "2". Anything
                // else, like 150, uses both parts.
                val timeoutText = when {
                    plugInsertTimeoutSeconds < 60 ->
                        AppContext.get().getString(R.string.timeout_seconds, plugInsertTimeoutSeconds.toString())
                    remainingSeconds == 0 ->
                        AppContext.get().getString(R.string.timeout_minutes, timeoutMinutes.toString())
                    else ->
                        AppContext.get()
                            .getString(
                                R.string.timeout_minutes_and_seconds,
                                timeoutMinutes.toString(),
                                remainingSeconds.toString()
                            )
                }
                viewModel.uiState.update { it.copy(timeoutText = timeoutText) }
            }
        }
    }
}
