/*
 * Holds the reply to starting a wash, decoded by kotlinx.serialization from PascalCase JSON keys
 * into camelCase properties.
 */
package torsaria.flowcomponents.mobilepay.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so a reply missing any of these five keys fails to decode.
 */
@Serializable
data class MobilePayStartWashResponse
    (
    @SerialName(value = "PurchaseReferenceNumber")
    val purchaseReferenceNumber: Int,
    @SerialName(value = "WashStatusPollingInterval")
    val washStatusPollingInterval: Int,
    @SerialName(value = "WashStatusMaxPollingTime")
    val washStatusMaxPollingTime: Int,
    @SerialName(value = "WashMinimumProcessTime")
    val washMinimumProcessTime: Int,
    @SerialName(value = "PurchaseToken")
    val purchaseToken: String)
