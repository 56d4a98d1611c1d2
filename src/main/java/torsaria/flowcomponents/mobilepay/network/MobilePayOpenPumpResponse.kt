/*
 * Decodes a JSON object whose PascalCase keys map through SerialName onto four Kotlin properties.
 */
package torsaria.flowcomponents.mobilepay.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so any missing key makes decoding fail.
 */
@Serializable
data class MobilePayOpenPumpResponse(
    @SerialName("PurchaseReferenceNumber") val purchaseReferenceNumber: Int,
    @SerialName("FuelingReceiptPollingInterval") val fuelingReceiptPollingInterval: Int,
    @SerialName("FuelingReceiptMaxPollingTime") val fuelingReceiptMaxPollingTime: Int,
    @SerialName("PurchaseToken") val purchaseToken: String,
)
