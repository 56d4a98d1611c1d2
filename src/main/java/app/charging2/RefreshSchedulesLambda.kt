package app.charging2

import flows.IndexedCollector
import kotlinx.coroutines.CoroutineScope

/**
 * HomeChargingRepository.refreshSchedules's block (MultiStepSuspendLambda kind 27, taken out of that
 * shared class): it follows the home-charging feature flag for as long as [scope] lives, and each
 * flag value starts the repository's matching tasks in [scope] (IndexedCollector kind 23). A
 * StateFlow never completes, so this never returns normally.
 */
class RefreshSchedulesLambda(
    private val repository: HomeChargingRepository,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Nothing {

    override suspend fun invoke(scope: CoroutineScope): Nothing =
        repository.featureFlagFlow.collect(IndexedCollector(23, repository, scope))
}
