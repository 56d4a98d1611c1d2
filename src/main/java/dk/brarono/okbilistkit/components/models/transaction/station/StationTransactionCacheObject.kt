/*
 * Stores a cached station transaction and turns it back into a StationTransaction wrapped in a
 * StationTransactionCache. The one method picks the status-available or status-unavailable variant
 * depending on which optional polling fields were saved. Both branches build the same Product from
 * the stand and station IDs, apply the same defaults, and use cachedDate as the start time.
 */
package dk.brarono.okbilistkit.components.models.transaction.station

import app.common.TimeInterval
import java.util.Date
import torsaria.definitions.ProductType
import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.Product
import torsaria.flowcomponents.station.pump.PaymentMethodType

/**
 * As a data class, equality, hashCode and copy cover all sixteen constructor fields.
 * washProgramName defaults to null, so callers may leave it out.
 */
data class StationTransactionCacheObject(
    val transactionID: String,
    val sessionToken: Int?,
    val stationID: Int,
    val standID: Int,
    val standDisplayID: Int?,
    val productID: Int,
    val paymentToken: String,
    val paymentMethodID: String,
    val paymentMethodType: PaymentMethodType?,
    val productType: ProductType,
    val pollUntil: Date?,
    val pollingIntervalSeconds: TimeInterval?,
    val minWashDurationInSeconds: TimeInterval?,
    val purchaseToken: String?,
    val cachedDate: Date,
    val washProgramName: String? = null
) {
    // Status polling is only possible when all polling data was cached.
    fun stationTransaction(): StationTransactionCache {
        // All four fields must be non-null. Smart casts then let them be passed as non-null
        // arguments. For example, a record with every polling field set except purchaseToken falls
        // through to the unavailable branch.
        return if (this.purchaseToken != null && this.pollUntil != null && this.pollingIntervalSeconds != null && this.sessionToken != null) {
            // No start delay is cached, so a zero delay is passed. displayID falls back to
            // standID, so a null standDisplayID with standID 4 gives displayID 4. A missing
            // payment method type becomes MobilePay.
            StationTransactionCache(
                StationTransaction.transactionStatusAvailable(
                    transactionID = this.transactionID,
                    sessionToken = this.sessionToken,
                    product = Product(
                        id = this.standID,
                        stationID = this.stationID,
                        displayID = this.standDisplayID ?: this.standID,
                        type = this.productType
                    ),
                    productID = this.productID,
                    paymentToken = this.paymentToken,
                    paymentMethodID = this.paymentMethodID,
                    paymentMethodType = this.paymentMethodType ?: PaymentMethodType.MobilePay(),
                    pollUntil = this.pollUntil,
                    pollingInterval = this.pollingIntervalSeconds,
                    pollingStartDelay = TimeInterval(0),
                    minWashDurationInSeconds = this.minWashDurationInSeconds,
                    purchaseToken = this.purchaseToken,
                    started = this.cachedDate,
                    washProgramName = this.washProgramName
                )
            )
        } else {
            // This variant gets no polling interval or purchase token. sessionToken and pollUntil
            // are passed on even when they are null.
            StationTransactionCache(
                stationTransaction = StationTransaction.transactionStatusUnavailable(
                    transactionID = this.transactionID,
                    sessionToken = this.sessionToken,
                    product = Product(
                        id = this.standID,
                        stationID = this.stationID,
                        displayID = this.standDisplayID ?: this.standID,
                        type = this.productType
                    ),
                    productID = this.productID,
                    paymentToken = this.paymentToken,
                    paymentMethodID = this.paymentMethodID,
                    paymentMethodType = this.paymentMethodType ?: PaymentMethodType.MobilePay(),
                    pollUntil = this.pollUntil,
                    minWashDurationInSeconds = this.minWashDurationInSeconds,
                    started = this.cachedDate,
                    washProgramName = this.washProgramName
                )
            )
        }
    }
}
