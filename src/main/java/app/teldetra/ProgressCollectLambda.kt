/*
 * Starts parts of the progress work for a RennoFenProgressViewModel by caseId, running each inside
 * the progressState's scope. ProgressLaunchLambda and ProgressActionLambda do the work itself, so
 * this class only decides which of them to enter.
 */
package app.teldetra

import app.assistance2.DestinationsCollector
import dk.brarono.evcharging.home.feature.charging_flow.progress.RennoFenProgressStateCollector
import dk.brarono.evcharging.home.feature.charging_flow.progress.RennoFenProgressViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class ProgressCollectLambda(
    private val model: RennoFenProgressViewModel,
    private val caseId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseId) {
            0 -> {
                val s = model.progressState
                // Launches ProgressActionLambda cases 0–4; withContext returns only after all five
                // children finish.
                withContext(s.scope, ProgressLaunchLambda(s, 0))
            }

            1 -> {
                // Each value from buttonStateFlow goes to DestinationsCollector with case 3.
                model.progressState.buttonStateFlow.collect(DestinationsCollector(model, 3))
            }

            2 -> {
                val s = model.progressState
                withContext(s.scope) { RennoFenProgressStateCollector(s).collect() }
            }

            3 -> {
                val s = model.progressState
                // Case 6 reaches ProgressActionLambda's default branch, which sends
                // DaldaTraViewModel.Default.
                withContext(s.scope, ProgressActionLambda(s, 6))
            }

            else -> {
                // caseId 4 and any value outside 0–3 land here.
                model.progressState.observeStation()
            }
        }
    }
}
