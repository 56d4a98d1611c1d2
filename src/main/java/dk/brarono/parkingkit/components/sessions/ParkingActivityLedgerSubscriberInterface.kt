package dk.brarono.parkingkit.components.sessions

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise

/**
 * Interface for subscribing to parking activity ledger updates.
 *
 * This interface provides a method to observe changes in the parking activity ledger.
 */
interface ParkingActivityLedgerSubscriberInterface {

    /**
     * Observes changes in the parking activity ledger.
     *
     * @param observerKey A key identifying the observer.
     * @return A [Promise] for the observation.
     */
    fun observe(observerKey: ObserverKey): Promise<*, *, List<ParkingActivityLedgerItem>>
}
