package unnamed

import java.util.concurrent.atomic.AtomicLong

/**
 * Hands out notification ids: each call gives a new one, so every notification instance posts
 * under its own id.
 */
object NotificationIds {
    private val last = AtomicLong(0)

    fun next(): Long = last.incrementAndGet()
}
