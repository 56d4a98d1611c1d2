/*
 * Models a station transaction in two states that share one product. The sealed base derives
 * productType, standID and stationID from that product. The available variant requires a session
 * token, a poll deadline, polling timing and a purchase token. The unavailable variant leaves the
 * session token and poll deadline optional and has no polling timing or purchase token. The
 * companion finds the first started station transaction in ledger items and builds random sample
 * data.
 */
package torsaria.definitions

import app.common.TimeInterval

import java.util.Date
import java.util.UUID

import torsaria.flowcomponents.ActivityLedgerItemInterface
import torsaria.flowcomponents.ActivityLedgerItemStatus
import torsaria.flowcomponents.Product
import torsaria.flowcomponents.StationActivityLedgerItemInterface
import torsaria.flowcomponents.station.pump.PaymentMethodType
import torsaria.paymentauthorization.okcard.OKCardType

/**
 * Being sealed, a when over a StationTransaction can cover both variants exhaustively without an
 * else branch.
 */
sealed class StationTransaction : Transaction  {
    abstract val transactionID: String
    abstract val sessionToken: Int?
    abstract val product : StationProduct
    /**
     * Read through to product on each access, so productType, standID and stationID always match
     * the product.
     */
    override val productType: ProductType
        get() = product.type
    val standID:Int get() = product.id
    val stationID:Int get() = product.stationID
    /**
     * Nullable here because only the unavailable variant may omit it; the available variant
     * narrows it to a non-null Date.
     */
    abstract val pollUntil: Date?
    abstract val minWashDurationInSeconds: TimeInterval?
    abstract val started: Date
    abstract val washProgramName:String?
    fun product() = product

    /**
     * Narrows sessionToken and pollUntil to non-null and adds polling interval, start delay and
     * purchase token.
     */
    data class transactionStatusAvailable(
        override val transactionID: String,
        override val sessionToken: Int,
        override val product: StationProduct,
        val productID: Int,
        override val paymentToken: String,
        override val paymentMethodID: String,
        override val paymentMethodType: PaymentMethodType,
        override val pollUntil: Date,
        val pollingInterval: TimeInterval,
        val pollingStartDelay: TimeInterval,
        override val minWashDurationInSeconds: TimeInterval?,
        val purchaseToken: String,
        override val started: Date,
        override val washProgramName: String? = null
    ) : StationTransaction()

    /**
     * Every optional field defaults to null, so callers can build it from identifiers, product,
     * payment data and start time alone.
     */
    data class transactionStatusUnavailable(
        override val transactionID: String,
        override val sessionToken: Int? = null,
        override val product: StationProduct,
        val productID: Int,
        override val paymentToken: String,
        override val paymentMethodID: String,
        override val paymentMethodType: PaymentMethodType,
        override val pollUntil: Date? = null,
        override val minWashDurationInSeconds: TimeInterval? = null,
        override val started: Date,
        override val washProgramName: String? = null
    ) : StationTransaction()
    companion object {
        /**
         * Returns null for a null list or when nothing matches; for example, [non-station item,
         * station item with a started status holding a StationTransaction] yields that
         * transaction.
         */
        fun fromActivityLedgerItems(items: List<ActivityLedgerItemInterface>?): StationTransaction? {
            return items
                ?.filterIsInstance<StationActivityLedgerItemInterface>()
                ?.mapNotNull {
                    // Binding status lets the started branch return it smart-cast, so the
                    // following step can read its transaction.
                    when (val status = it.activityLedgerItemStatus) {
                        is ActivityLedgerItemStatus.started -> status
                        else -> null
                    }
                }
                ?.firstNotNullOfOrNull {it.transaction as? StationTransaction }
        }
        // Builds an available transaction filled with random sample data.
        fun randomAvailable() : transactionStatusAvailable =
           transactionStatusAvailable(
               transactionID = "transactionID ${UUID.randomUUID()}",
               sessionToken = (1..100).random(),
               product = Product((1..100).random(), (1..100).random(), (1..100).random(), ProductType.fuel),
               productID = (1..100).random(),
               paymentToken = "paymentToken ${UUID.randomUUID()}",
               paymentMethodID = "paymentMethodID ${UUID.randomUUID()}",
               paymentMethodType = PaymentMethodType.OKCard(OKCardType.Consumer),
               pollUntil = Date.from(Date().toInstant().plusSeconds(10_000L)),
               pollingInterval = TimeInterval(10_000),
               pollingStartDelay = TimeInterval(0),
               minWashDurationInSeconds = TimeInterval(1_000),
               purchaseToken = "purchaseToken ${UUID.randomUUID()}",
               started = Date())
    }
}
