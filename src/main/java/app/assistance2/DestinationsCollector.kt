/*
 * Handles emissions from several flows, where caseIndex decides how value and owner are cast and
 * what the emission changes. Case 0 applies the same event handling as the assistance view model
 * to its back stack. Case 1 refreshes vehicle accounting, case 2 stores a debug flag, and every
 * other index publishes a progress page.
 */
package app.assistance2

import app.bindings.DebugFeatureFlags
import dk.brarono.evcharging.home.feature.charging_flow.progress.RennoFenProgressPage
import dk.brarono.evcharging.home.feature.charging_flow.progress.RennoFenProgressViewModel
import kotlinx.coroutines.flow.FlowCollector
import app.logging2.Logger2
import app.assistance2.AssistanceRoute.Faq as SolveFenState
import app.vehicles.ProfileVehicleAccountingDelegate
import kotlin.NoWhenBranchMatchedException

class DestinationsCollector(
    val owner: Any?,
    val caseIndex: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Each branch casts with as, so a value or owner of another type throws
        // ClassCastException.
        when (caseIndex) {
            0 -> {
                val event = value as AndroidAutoSettingsViewModel
                val viewModel = owner as AssistanceViewModel
                // Any event other than these three stops collection with
                // NoWhenBranchMatchedException.
                when {
                    event is CameraStateInit -> viewModel.pushDestination(SolveFenState)
                    event == ChartData -> viewModel.popDestination()
                    event == Bar -> {
                        val current = viewModel.destinations.value
                        // Reset the back stack to the main route
                        viewModel.savedStateHandle[viewModel.key] = listOf(AssistanceRoute.Main)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // The list contents are not read; each emission just asks for an immediate refresh.
            1 -> {
                val list = value as List<*>
                Logger2.AutoStartLogger.log("[ProfileVehicleAccounting] Changes in payment methods. Refreshing")
                (owner as ProfileVehicleAccountingDelegate).requestRefresh(immediate = true)
            }
            2 -> {
                val enabled = value as Boolean
                val flags = owner as DebugFeatureFlags
                flags.valueCache.cache(enabled)
                flags.valueFlow.value = enabled
            }
            else -> {
                val page = value as RennoFenProgressPage
                (owner as RennoFenProgressViewModel).uiState.value = page
            }
        }
    }
}
