/*
 * Wraps a coroutine Mutex and delegates to it, except that lock counts calls still waiting so
 * awaitAllCompleted can suspend until none remain, and tryLock always throws.
 */
package dk.brarono.componentkit3

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex

internal class GroupMutexImpl(
    private val mutex: Mutex
): GroupMutex, Mutex by mutex {

    // Number of lock calls that have not yet returned
    private val waiting = MutableStateFlow(0)

    override suspend fun awaitAllCompleted() {
        waiting.first { it == 0 }
    }

    override suspend fun lock(owner: Any?) {
        // Counted before locking, so a caller still queued on the mutex keeps awaitAllCompleted
        // suspended.
        waiting.update { it + 1 }
        try {
            mutex.lock(owner)
        } finally {
            waiting.update { it - 1 }
        }
    }

    override fun tryLock(owner: Any?): Boolean {
        throw RuntimeException("Not allowed to be called on wrapper, only internally")
    }
}
