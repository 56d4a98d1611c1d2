/*
 * Runs one long-lived piece of progress work on an EVProgressFlow, chosen by caseId.
 * ProgressLaunchLambda starts cases 0–5 as separate coroutines, so each case occupies its own
 * coroutine until its observation or collection ends or is cancelled. Cases 3 and 5 are linked:
 * case 3 re-enters the owner's scope and, through ProgressLaunchLambda with case 1, launches case
 * 5.
 */
package app.teldetra

import app.charging2.HomeChargingRepository
import dk.brarono.evcharging.home.feature.charging_flow.progress.TeldeTraCollector
import dk.brarono.evcharging.home.feature.charging_flow.progress.EVProgressFlow
import dk.brarono.evcharging.home.feature.charging_flow.progress.SchedulingFlagCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class ProgressActionLambda(
    private val owner: EVProgressFlow,
    private val caseId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseId) {
            0 -> {
                owner.observeSessionStatus()
            }

            1 -> {
                owner.observeConnector()
            }

            2 -> {
                (owner.progressState.d as MutableStateFlow<*>)
                    .collect(TeldeTraCollector(owner))
            }

            3 -> {
                // withContext waits for the child it launches, so case 3 stays suspended while
                // case 5 collects the scheduling flow.
                withContext(owner.scope, ProgressLaunchLambda(owner, 1))
            }

            4 -> {
                owner.observeStation()
            }

            5 -> {
                (owner.chargingComponent as HomeChargingRepository)
                    .schedulingFlow
                    .collect(SchedulingFlagCollector(owner))
            }

            else -> {
                // Any caseId outside 0–5 sends ChargingEndEvent (the user's stop) instead of observing
                // anything.
                EVProgressFlow.handleEvent(owner, ChargingEndEvent.INSTANCE)
            }
        }
    }
}
