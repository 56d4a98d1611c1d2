package util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Suspends an image request until its lifecycle is at least STARTED.
 */
object LifecycleAwaiter {

    /**
     * Returns at once when [lifecycle] is already started; otherwise waits for its ON_START. The
     * observer is removed once started, and when the waiting request is cancelled.
     */
    @JvmStatic
    suspend fun await(lifecycle: Lifecycle) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        var observer: DefaultLifecycleObserver? = null
        try {
            suspendCancellableCoroutine { continuation ->
                observer = object : DefaultLifecycleObserver {
                    override fun onStart(owner: LifecycleOwner) {
                        continuation.resume(Unit)
                    }
                }
                lifecycle.addObserver(observer!!)
            }
        } finally {
            observer?.let { lifecycle.removeObserver(it) }
        }
    }
}
