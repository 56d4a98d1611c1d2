/*
 * Holds a transaction id and payment method token; the Gson key names take effect because its
 * kotlinx serializer delegates to Gson.
 */
package torsaria.flowcomponents.mobilepay.network.parking

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable(with = PaymentExtraKotlinxSerializer::class)
data class PaymentExtraData(
    @SerializedName(value = "Koebtoken")
    val transactionId: String,
    @SerializedName(value = "Korttoken")
    val paymentMethodToken: String
)
