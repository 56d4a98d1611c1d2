package app.channel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The card page's accept and cancel callbacks as a coroutine body: kind 0 sends the holder's
 * channel a success, any other kind a handled cancellation (ResultEmitter's kinds). The
 * continuation is accepted but never stored.
 */
class ChannelHolderVariantBlock(
    private val holder: ChannelHolder,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ResultEmitter(kind, holder).emit()
    }
}
