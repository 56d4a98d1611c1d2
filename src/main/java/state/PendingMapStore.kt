package state

import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * A session's key/value map and its pending write: the reference is marked while the map has
 * changes not yet written, and [pendingWrite] holds the queued write. [options] says whether the
 * map holds the internal keys.
 */
class PendingMapStore(@JvmField val writer: Writer, @JvmField val options: Boolean) {
    @JvmField
    val pendingWrite = AtomicReference<Runnable?>(null)

    @JvmField
    val mapReference = AtomicMarkableReference(KeyMap(), false)

    /** The keys and values, guarded by the map itself. */
    class KeyMap {
        @JvmField
        val entries: MutableMap<String, String> = HashMap()
    }

    /** Writes the map for one session. */
    class Writer(@JvmField val sessionId: String, @JvmField val store: Store)

    fun interface Store {
        fun writeMap(sessionId: String, map: Map<String, String>, internal: Boolean)
    }
}
