/*
 * Runs one of two coroutine bodies, chosen by an index that the public constructor used sets.
 * Index 0 emits a long-duration OkSnackbarVisuals on Snackbars.events. Index 1 collects one flow
 * of an array into a shared channel.
 */
package app.snackbar

import androidx.compose.material3.SnackbarDuration
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import app.payment.coroutines.m

/**
 * The fields are reused. For index 0 they hold the title, subtitle, icon resource and onClick. For
 * index 1 they hold the flow array, the counter, the flow's position and the channel.
 */
class SnackbarCoroutine private constructor(
    private val index: Int,
    private val event: Any,
    private val value: Any?,
    private val count: Int,
    private val icon: Any
) {
    constructor(str: String, str2: String?, i: Int, onClick: () -> Unit) : this(0, str, str2, i, onClick)

    constructor(
        flowArr: Array<Flow<*>>,
        i: Int,
        atomicInteger: AtomicInteger,
        channel: SendChannel<Any?>
    ) : this(1, flowArr, atomicInteger, i, channel)

    suspend operator fun invoke(context: CoroutineScope) {
        if (index == 0) {
            Snackbars.events.emit(
                OkSnackbarVisuals(
                    message = event as String,
                    subtitle = value as String?,
                    iconRes = count,
                    duration = SnackbarDuration.Long,
                    onClick = icon as () -> Unit
                )
            )
        } else {
            // Collects one of several flows into a shared channel; the last collector to finish closes it
            val counter = value as AtomicInteger
            val channel = icon as SendChannel<Any?>
            try {
                (event as Array<Flow<*>>)[count].collect(m(channel, count))
            } catch (th: Throwable) {
                // Decrementing on failure too means the channel still closes. With three flows,
                // for example, the third to end, normally or by throwing, takes the counter from 1
                // to 0.
                if (counter.decrementAndGet() == 0) {
                    channel.close(null)
                }
                throw th
            }
            if (counter.decrementAndGet() == 0) {
                channel.close(null)
            }
        }
    }
}
