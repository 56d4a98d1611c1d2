package app.dravorix

import dk.brarono.componentkit3.Promise
import dk.brarono.jalverex.entities.VelteTecSubscription
import kotlinx.coroutines.flow.Flow
import veltetec.VelteTecSubscriptionsComponentInterface

interface FetchSource : VelteTecSubscriptionsComponentInterface {

    /** Fetches the subscriptions from the server, stores the active ones and returns them. */
    suspend fun fetchSubscriptions(): List<VelteTecSubscription>

    /** The stored (active) subscriptions, again on every change; empty while none are stored. */
    val records: Flow<List<VelteTecSubscription>>

    /** Whether the user has a license plate (free wash) subscription, again on every change. */
    val hasLicensePlateVelteTecSubscriptions: Flow<Boolean>

    fun toPromise(): Promise<List<VelteTecSubscription>, Throwable, Any?> {
        // Only VelteTecSubscriptionsComponent is accepted; any other implementation throws
        // ClassCastException.
        val velteTecSubscriptionsComponent = this as VelteTecSubscriptionsComponent
        val promise = Promise<List<VelteTecSubscription>, Throwable, Any?>()
        velteTecSubscriptionsComponent.async {
            FetchActiveSubscriptions(false, velteTecSubscriptionsComponent, promise).run()
        }
        // The promise is returned at once and has been handed to the task started through async.
        return promise
    }
}
