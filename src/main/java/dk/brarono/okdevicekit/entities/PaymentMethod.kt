/*
 * Common contract for every stored payment method, with a JSON serializer that picks the concrete
 * card class from the keys present and a generator for fake card lists. Callers read the token,
 * type and restrictions through this interface, and restrictions can be replaced after creation.
 */
package dk.brarono.okdevicekit.entities

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

@Serializable(with = PaymentMethod.Serializer::class)
sealed interface PaymentMethod {
    val cardIdentification: String?
    val token: String
    val type: PaymentMethodType
    var restrictions: PaymentMethodRestrictions
    val id: String
    val tokenForDeletionChecking: String

    val isValid: Boolean
    val number: String

    fun validity(): PaymentMethodValidity

    fun containToken(token: String): Boolean

    companion object {
        /**
         * Builds count sample methods by type; psp and UNKNOWN fall to the else branch and get
         * consumer OkCards, while okCard gets business OkCards.
         */
        fun randomPaymentMethod(count: Int, type: PaymentMethodType = PaymentMethodType.paymentCard): List<PaymentMethod> {
            when (type) {
                PaymentMethodType.okCard -> {
                    return OkCard.testOkCard(count, OkCard.OKCardType.business)
                }
                PaymentMethodType.mobilePay -> {
                    // A count of 0 yields an empty list, and a negative count makes the ArrayList
                    // constructor throw IllegalArgumentException.
                    return ArrayList<MobilePayCard>(count).apply {
                        for (i in 0 until count) {
                            add(MobilePayCard("mobilepay-token-" + i))
                        }
                    }
                }
                PaymentMethodType.paymentCard -> {
                    return ArrayList<LegacyPaymentCard>(count).apply {
                        for (i in 0 until count) {
                            add(LegacyPaymentCard(
                                    token = "payment-card-token-${i}",
                                    name = "Payment Card ${i}",
                                    expiryMonth = "12",
                                    expiryYear = "28",
                                    number = "**** **** **** " + (1000 + i)
                            ))
                        }
                    }
                }
                else -> {
                    return OkCard.testOkCard(count, OkCard.OKCardType.consumer)
                }
            }
        }
    }

    object Serializer : JsonContentPolymorphicSerializer<PaymentMethod>(PaymentMethod::class) {
        /**
         * Keys are checked in order, so an object holding both keys becomes a MobilePayCard, and
         * any object with neither becomes an OkCard. jsonObject throws if the element is not a
         * JSON object.
         */
        override fun selectDeserializer(element: JsonElement) = when {
            element.jsonObject.containsKey("MobilePayKortidentifikation") -> {
                MobilePayCard.serializer()
            }
            element.jsonObject.containsKey("MaskeretPan") -> {
                LegacyPaymentCard.serializer()
            }
            else -> {
                OkCard.serializer()
            }
        }
    }
}
