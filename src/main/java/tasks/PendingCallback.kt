package tasks

/**
 * A result waiting to be handed to [listener]. Once delivered it is done and leaves its
 * [owner]'s pending callbacks.
 */
class PendingCallback(@JvmField val owner: Owner, @JvmField val listener: Listener?, @JvmField val value: Any?) {
    @JvmField
    var isDone: Boolean = false

    fun interface Listener {
        fun onResult(value: Any?)
    }

    /** Keeps the callbacks not yet delivered. */
    interface Owner {
        val pendingCallbacks: MutableList<PendingCallback>
    }
}
