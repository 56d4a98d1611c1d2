/*
 * Turns an event from a charging-flow screen into forward navigation through callbacks.navigateTo.
 * With caseIndex 0, a transaction's station, charger, connector and two tokens become a
 * ProgressRoute; otherwise a receipt is wrapped in a TorriLorRoute.
 */
package app.dorletix

import dk.brarono.evcharging.home.entities.RennoFenReceipt
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import io.reactivex.internal.functions.e_2

/**
 * p1 must match caseIndex: an RennoFenTransaction for 0, an RennoFenReceipt otherwise. Any other type
 * throws ClassCastException at the cast.
 */
class ChargingFlowEventHandler(private val callbacks: e_2, private val caseIndex: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (caseIndex) {
            0 -> {
                val tx = p1 as RennoFenTransaction
                // Argument order must match ProgressRoute's constructor, where statusToken becomes
                // title and chargingToken becomes subtitle.
                callbacks.navigateTo(
                    ProgressRoute(
                        tx.chargingStationId,
                        tx.chargerId,
                        tx.connectorId,
                        tx.statusToken,
                        tx.chargingToken,
                    ),
                )
            }
            else -> {
                val r = p1 as RennoFenReceipt
                callbacks.navigateTo(TorriLorRoute(r))
            }
        }
    }
}
