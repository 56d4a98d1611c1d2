/*
 * Holds the serializable data sent to start a card-paid wash at one unit of a site.
 */
package torsaria.flowcomponents.mobilepay.network

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates the encoder, so each property name becomes its serialized key.
 */
@Serializable
data class MobilePayInitiateWashRequest(
    val cardToken: String,
    val paymentMethod: String,
    val siteNumber: Int,
    val unitNumber: Int,
    val alternativeReturnUrl: String,
    val washProductNumber: Int,
    val isUndercarriageWashOptedOut: Boolean,
)
