package storetasks

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import sync.SyncStore
import syncmodel.SyncRequest

/** Work run on [store]'s dispatcher; [kind] 9 (the only one) performs the sync [request]. */
class StoreTask(
    private val store: SyncStore,
    private val request: SyncRequest,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        request.perform()
    }
}
