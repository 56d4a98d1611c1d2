/*
 * Payment data for parking, mapped to the same JSON keys under both Gson and
 * kotlinx.serialization, so either library reads and writes it.
 */
package dk.brarono.parkingkit.entities

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ParkingPaymentExtra(
    @SerialName("Koebtoken")
    @SerializedName("Koebtoken")
    val transactionId: String,
    @SerialName("Korttoken")
    @SerializedName("Korttoken")
    val paymentMethodToken: String
)
