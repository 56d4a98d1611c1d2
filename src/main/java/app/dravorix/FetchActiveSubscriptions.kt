/*
 * Resolves one subscription lookup into the given promise, reading either the cached list or a
 * fresh remote list. A remote success is handed to the owner component to store before the promise
 * completes, so the owner's cache and hasActiveSubscription match what the caller receives. A
 * remote error or cancellation completes the promise with an error instead.
 */
package app.dravorix

import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.jalverex.entities.VelteTecSubscription

/**
 * [FetchActiveSubscriptions] fetches all free wash subscriptions, from the remote if [useRemote] is set,
 * otherwise from the cache. Only the active subscriptions are passed into [resultPromise].
 */
class FetchActiveSubscriptions(
    private val useRemote: Boolean,
    private val owner: VelteTecSubscriptionsComponent,
    private val resultPromise: Promise<List<VelteTecSubscription>, Throwable, Any?>
) {
    suspend fun run() {
        val subs: List<VelteTecSubscription> = when (useRemote) {
            // A failed cache read counts as no subscriptions, so the promise still succeeds, with
            // an empty list.
            false -> try {
                owner.cache.readCache()
            } catch (e: Exception) {
                emptyList()
            }
            true -> {
                val remoteRequest: Result<List<VelteTecSubscription>, Throwable> =
                    owner.velteTecSubscriptionsRequestComponent.velteTecSubscriptions().waitForResult()
                when (remoteRequest) {
                    is Result.Success -> {
                        // The full remote list is stored, inactive entries included; filtering
                        // happens only at the end.
                        owner.storeSubscriptions(remoteRequest.value)
                        remoteRequest.value
                    }
                    is Result.Error, is Result.Cancelled -> {
                        // When errorOrNull gives null, a generic exception is passed so the
                        // promise still completes.
                        resultPromise.returnError(
                            remoteRequest.errorOrNull ?: Exception("Failed to fetch free wash subscriptions")
                        )
                        // Returning here skips returnValue below, so the promise is completed only
                        // once.
                        return
                    }
                }
            }
        }
        resultPromise.returnValue(subs.filter { it.isActive })
    }
}
