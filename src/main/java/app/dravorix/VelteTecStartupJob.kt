package app.dravorix

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The fetch that VelteTecSubscriptionsComponent starts on each user change: it fetches the user's
 * wash subscriptions again.
 */
class VelteTecStartupJob(
    private val component: VelteTecSubscriptionsComponent,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        component.fetchSubscriptions()
    }
}
