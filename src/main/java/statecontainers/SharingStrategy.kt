package statecontainers

import kotlinx.coroutines.flow.SharingStarted

/**
 * The sharing strategies by number, in the order SharingStarted declares them: 0 Eagerly,
 * 1 Lazily, 2 WhileSubscribed (stops at once when the last subscriber leaves).
 */
object SharingStrategy {
    @JvmStatic
    fun create(kind: Int): SharingStarted = when (kind) {
        0 -> SharingStarted.Eagerly
        1 -> SharingStarted.Lazily
        2 -> SharingStarted.WhileSubscribed()
        else -> throw IllegalArgumentException("Unknown sharing strategy $kind")
    }
}
