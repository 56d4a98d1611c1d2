/*
 * Copies the fields of a StationTransaction into flat properties and builds a
 * StationTransactionCacheObject from them. The secondary constructor is the only code here that
 * fills these properties. It branches on whether the transaction has status available or
 * unavailable. In the unavailable case the session, polling, duration and purchase-token values
 * stay null. Properties backed by lateinit or Delegates.notNull throw when read before they are
 * assigned, so an instance made with the empty constructor has them unset until they are set from
 * outside.
 */
package dk.brarono.okbilistkit.components.models.transaction.station

import app.common.TimeInterval
import torsaria.definitions.ProductType
import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.station.pump.PaymentMethodType
import java.util.Date
import kotlin.properties.Delegates

/**
 * Holds a non-optional copy of a [StationTransaction]'s values and the
 * [StationTransactionCacheObject] built from them.
 */
class StationTransactionCache() {

    /**
     * Stays null after the empty constructor; each branch of the secondary constructor assigns it
     * at the end.
     */
    var stationTransactionCache: StationTransactionCacheObject? = null

    lateinit var stationTransaction: StationTransaction

    lateinit var transactionID: String

    /**
     * Set only for an available-status transaction; the unavailable branch leaves it null.
     */
    var sessionToken: Int? = null

    // Station product data.
    var stationID: Int by Delegates.notNull()

    var standID: Int by Delegates.notNull()
    var standDisplayID: Int? = null
    /**
     * Assigned in both branches of the secondary constructor, not only the available-status one.
     */
    var productID: Int by Delegates.notNull() // NB: This is only available within transactionStatusAvailable.

    // The payment method.
    lateinit var paymentToken: String
    lateinit var paymentMethodID: String
    lateinit var paymentMethodType: PaymentMethodType


    lateinit var productType: ProductType

    /**
     * pollUntil and pollingIntervalSeconds come only from an available-status transaction and
     * otherwise stay null.
     */
    var pollUntil: Date? = null
    var pollingIntervalSeconds: TimeInterval? = null

    /**
     * Filled from the transaction's minWashDurationInSeconds, and only when the status is
     * available.
     */
    var estimatedMaxTransactionLengthInSec: TimeInterval? = null
    /**
     * Private, so outside code can read it only through stationTransactionCache.
     */
    private var purchaseToken: String? = null

    constructor(stationTransaction: StationTransaction) : this() {
        this.stationTransaction = stationTransaction

        // A transaction that matches neither branch leaves every property except
        // stationTransaction unset.
        when (stationTransaction) {
            is StationTransaction.transactionStatusAvailable -> {
                this.transactionID = stationTransaction.transactionID
                this.sessionToken = stationTransaction.sessionToken

                this.stationID = stationTransaction.product.stationID
                // The id must be a Number or the cast throws ClassCastException. toInt then
                // narrows it, so a Long 12 becomes 12, but a value above Int.MAX_VALUE wraps
                // around; the unavailable branch does the same.
                this.standID = (stationTransaction.product.id as Number).toInt()
                this.standDisplayID = stationTransaction.product.displayID


                this.productID = stationTransaction.productID

                this.paymentToken = stationTransaction.paymentToken
                this.paymentMethodID = stationTransaction.paymentMethodID
                this.paymentMethodType = stationTransaction.paymentMethodType
                this.productType = stationTransaction.productType

                this.pollUntil = stationTransaction.pollUntil
                this.pollingIntervalSeconds = stationTransaction.pollingInterval

                this.estimatedMaxTransactionLengthInSec = stationTransaction.minWashDurationInSeconds
                this.purchaseToken = stationTransaction.purchaseToken

                // Arguments are positional and must follow StationTransactionCacheObject's
                // parameter order. If an available-status transaction has no session token,
                // sessionToken!! throws NullPointerException before the cache object is built.
                this.stationTransactionCache = StationTransactionCacheObject(
                    this.transactionID,
                    this.sessionToken!!,
                    this.stationID,
                    this.standID,
                    this.standDisplayID,
                    this.productID,
                    this.paymentToken,
                    this.paymentMethodID,
                    this.paymentMethodType,
                    this.productType,
                    this.pollUntil,
                    this.pollingIntervalSeconds,
                    this.estimatedMaxTransactionLengthInSec,
                    this.purchaseToken,
                    stationTransaction.started,
                    stationTransaction.washProgramName
                )
            }
            is StationTransaction.transactionStatusUnavailable -> {
                this.transactionID = stationTransaction.transactionID

                this.stationID = stationTransaction.product.stationID
                this.standID = (stationTransaction.product.id as Number).toInt()
                this.standDisplayID = stationTransaction.product.displayID

                this.productID = stationTransaction.productID

                this.paymentToken = stationTransaction.paymentToken
                this.paymentMethodID = stationTransaction.paymentMethodID
                this.paymentMethodType = stationTransaction.paymentMethodType

                this.productType = stationTransaction.productType

                // Passes null for the session token and for the polling, duration and
                // purchase-token slots, while started and washProgramName are still read from the
                // transaction.
                this.stationTransactionCache = StationTransactionCacheObject(
                    this.transactionID,
                    null,
                    this.stationID,
                    this.standID,
                    this.standDisplayID,
                    this.productID,
                    this.paymentToken,
                    this.paymentMethodID,
                    this.paymentMethodType,
                    this.productType,
                    null,
                    null,
                    null,
                    null,
                    stationTransaction.started,
                    stationTransaction.washProgramName
                )
            }
        }
    }
}
