/*
 * Holds the payment details for starting a roaming charge as a serializable data class, with each
 * property mapped to a PascalCase key through SerialName.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.roaming.data_structure.start

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The last three nullable fields have no default, so callers must pass them, and with default Json
 * settings decoding fails if their keys are absent.
 */
@Serializable
data class PaymentProperties(
    @SerialName("CardToken") val cardToken: String,
    @SerialName("FriendlyDeviceId") val friendlyDeviceId: String,
    @SerialName("AppType") val appType: String,
    @SerialName("RedirectUri") val redirectUri: String? = null,
    @SerialName("TransactionId") val transactionId: String? = null,
    @SerialName("Mileage") val mileage: String? = null,
    @SerialName("SponsorNumber") val sponsorNumber: String? = null,
    @SerialName("CoopMemberNumber") val coopMemberNumber: String? = null,
    @SerialName("ChargedBy") val chargedBy: String? = null,
    @SerialName("PinHash") val pinHash: String?,
    @SerialName("TraceId") val traceId: String?,
    @SerialName("NetaxeptTransactionReconRef") val netaxeptTransactionReconRef: String?
)
