package app.compose.lambdas2

import app.codeless.EventHolder
import kotlinx.coroutines.CoroutineScope

class RefreshLambda(private val variant: Int, private val repository: EventHolder) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Variant 0 collects the status flow; any other value collects the scheduling details.
        when (variant) {
            0 -> EventHolder.collectStatusFlow(repository)
            else -> EventHolder.collectDetailsFlow(repository)
        }
    }
}
