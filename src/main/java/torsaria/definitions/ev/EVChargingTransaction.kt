/*
 * Describes one EV charging payment as a Transaction. It holds the session's station, charger,
 * price and connector details together with payment data. On construction it derives a transaction
 * id from the status and charging tokens, and it bundles the charger-related fields into an
 * EVChargingProduct. The companion builds the whole object from an EVChargingSession plus a
 * payment method type that the caller supplies separately.
 */
package torsaria.definitions.ev

import androidx.camera.camera2.internal.r0_2

import dk.brarono.evcharging.remote_sessions.EVChargingSession
import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.evcharging.shared.entities.EVSource

import app.evcharging.model.EVIdentifier

import torsaria.definitions.ProductType
import torsaria.definitions.Transaction
import torsaria.flowcomponents.station.pump.PaymentMethodType

data class EVChargingTransaction(
    val source: EVSource,
    val statusToken: String,
    val chargingToken: String,
    val chargingStationId: EVIdentifier,
    val chargerId: EVIdentifier,
    val priceId: Int,
    val priceVersion: String,
    val connector: EVConnector,
    override val paymentToken: String,
    override val paymentMethodID: String,
    override val paymentMethodType: PaymentMethodType,
    override val productType: ProductType = ProductType.evCharging
) : Transaction {
    /**
     * Computed at construction, so copy() with changed tokens recomputes it; as a body property it
     * is excluded from equals, hashCode and toString.
     */
    val transactionId: String = r0_2.i(statusToken, chargingToken)
    /**
     * Built from the same constructor values, so product always matches this transaction's charger
     * fields.
     */
    val product: EVChargingProduct = EVChargingProduct(source, chargingStationId, chargerId, priceId, priceVersion, connector)

    companion object {
        // Only the payment method type comes from the caller; productType keeps its evCharging
        // default.
        fun fromSessionAndPaymentMethodType(session: EVChargingSession, paymentMethodType: PaymentMethodType): EVChargingTransaction {
            return session.let {
                EVChargingTransaction(
                    it.source,
                    it.statusToken,
                    it.chargingToken,
                    it.chargingStationId,
                    it.chargerId,
                    it.priceId,
                    it.priceVersion,
                    it.connector,
                    it.paymentToken,
                    it.paymentMethodID,
                    paymentMethodType
                )
            }
        }
    }
}
