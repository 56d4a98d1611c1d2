package statecontainers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlin.coroutines.CoroutineContext

/**
 * Builders and operators over kotlinx.coroutines flows, under the names the app calls them by.
 */
object FlowUtils {
    /** [stateIn] under the name BusinessPaymentViewModel calls. */
    @JvmStatic
    fun <T> toStateFlow(
        flow: kotlinx.coroutines.flow.Flow<T>,
        scope: CoroutineScope,
        started: SharingStarted,
        initialValue: T
    ): StateFlow<T> = stateIn(flow, scope, started, initialValue)

    /**
     * A shared flow as MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow) builds it;
     * mask bit 2 leaves extraBufferCapacity and bit 4 onBufferOverflow at their defaults (0,
     * SUSPEND), as in a Java call that omits them.
     */
    @JvmStatic
    fun createChannel(
        replay: Int,
        extraBufferCapacity: Int,
        onBufferOverflow: BufferOverflow?,
        mask: Int
    ): MutableSharedFlow<Any?> = MutableSharedFlow(
        replay,
        if (mask and 2 != 0) 0 else extraBufferCapacity,
        if (mask and 4 != 0 || onBufferOverflow == null) BufferOverflow.SUSPEND else onBufferOverflow
    )

    /**
     * The first value the flow emits, or null when it completes without one.
     */
    @JvmStatic
    suspend fun <T> firstValue(flow: kotlinx.coroutines.flow.Flow<T>): T? = flow.firstOrNull()

    @JvmStatic
    fun <T> flowOn(flow: kotlinx.coroutines.flow.Flow<T>, context: CoroutineContext): kotlinx.coroutines.flow.Flow<T> =
        flow.flowOn(context)

    @JvmStatic
    fun <T> stateIn(
        flow: kotlinx.coroutines.flow.Flow<T>,
        scope: CoroutineScope,
        started: SharingStarted,
        initialValue: T
    ): StateFlow<T> = flow.stateIn(scope, started, initialValue)
}
