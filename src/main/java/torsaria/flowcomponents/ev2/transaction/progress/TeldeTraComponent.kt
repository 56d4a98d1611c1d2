/*
 * A factory builds one progress component per charging transaction. The component exposes
 * TeldeTraState updates as a flow and accepts stop requests, which can be forced.
 */
package torsaria.flowcomponents.ev2.transaction.progress

import torsaria.definitions.ev.EVChargingTransaction
import kotlinx.coroutines.flow.Flow

interface TeldeTraComponent {
    val progressState: Flow<TeldeTraState>
    suspend fun stopCharge(forceStop: Boolean)

    interface Factory {
        // Creates a progress component for the given transaction
        fun create(
            transaction: EVChargingTransaction,
        ): TeldeTraComponent
    }
}
