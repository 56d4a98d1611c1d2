package app.common

import kotlinx.coroutines.sync.Semaphore

class SuspendingQueue<T> : Tagged<T> {
    private val pending = ArrayDeque<T>()
    // Starts with no free permits; each offered item releases one.
    private val limiter = Semaphore(Int.MAX_VALUE, Int.MAX_VALUE)
    
    suspend fun take(): T {
        // Permits equal queued items, so after acquire removeAt(0) always finds an element.
        limiter.acquire()
        
        return synchronized(pending) {
            pending.removeAt(0)
        }
    }
    
    fun offer(value: T) {
        synchronized(pending) {
            pending.addLast(value)
        }
        // Release only after adding, so a woken taker sees the item.
        limiter.release()
    }

    /**
     * Hands each offered item to [collector] in turn, suspending while the queue is empty, until
     * the collecting coroutine is cancelled.
     */
    suspend fun collect(collector: suspend (T) -> Unit): Nothing {
        while (true) {
            collector(take())
        }
    }
}
