package app.channel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The card page's error callback as a coroutine body: sends the holder's channel an unknown
 * add-card error, not flagged handled. The continuation is accepted but never stored.
 */
class ChannelHolderBlock(
    private val holder: ChannelHolder,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        UnknownErrorEmitter(holder).emit()
    }
}
