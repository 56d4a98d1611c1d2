package countdown

/**
 * A latch that runs [onFinished] once [count] posted steps have counted it down (UiActionRunnable
 * kind 11 counts one step). A latch counted below zero records an [IllegalStateException] in
 * [error] instead of finishing again; a closed latch ignores further steps. [count], [closed] and
 * [error] are read and written under [lock].
 */
class CountdownLatch(
    @JvmField var count: Long,
    private val onFinished: () -> Unit,
) {
    @JvmField val lock = Any()

    @JvmField var closed = false

    @JvmField var error: Throwable? = null

    /** Closes the latch and runs its completion; called with [lock] held. */
    fun finish() {
        closed = true
        onFinished()
    }
}
