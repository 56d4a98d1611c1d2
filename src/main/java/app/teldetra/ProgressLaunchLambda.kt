/*
 * Launches ProgressActionLambda work into the given scope and returns a Job. Case 0 starts five
 * coroutines for actions 0–4, and any other caseId starts only action 5.
 */
package app.teldetra

import dk.brarono.evcharging.home.feature.charging_flow.progress.EVProgressFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProgressLaunchLambda(
    private val owner: EVProgressFlow,
    private val caseId: Int,
) : suspend (CoroutineScope) -> Job {
    override suspend fun invoke(scope: CoroutineScope): Job = when (caseId) {
        0 -> {
            scope.launch(block = ProgressActionLambda(owner, 0))
            scope.launch(block = ProgressActionLambda(owner, 1))
            scope.launch(block = ProgressActionLambda(owner, 2))
            scope.launch(block = ProgressActionLambda(owner, 3))
            // Only this last Job is returned, for action 4; the other four are children of scope
            // but are not reachable through the result.
            scope.launch(block = ProgressActionLambda(owner, 4))
        }

        else -> {
            scope.launch(block = ProgressActionLambda(owner, 5))
        }
    }
}
