/*
 * Converts PaymentMethodType values to and from JSON, using integer rawValue fields. Reading
 * dispatches on the outer rawValue (1 OK card, 2 MobilePay, 3 payment card), then on a nested
 * rawValue for the card kind, and returns null when a needed field is missing. Writing rebuilds a
 * fresh instance of the same variant and card kind and hands it to a new default Gson, so the
 * output comes from reflection and not from this adapter.
 */
package dk.brarono.okbilistkit.serialization

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import torsaria.flowcomponents.PaymentCardType
import torsaria.flowcomponents.station.pump.PaymentMethodType
import torsaria.paymentauthorization.okcard.OKCardType

class PaymentMethodTypeDeserializer : JsonDeserializer<PaymentMethodType>, JsonSerializer<PaymentMethodType> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): PaymentMethodType? {
        // A null element and a missing top-level rawValue both give null rather than an exception.
        val jsonObject = json?.asJsonObject ?: return null
        val rawValue = jsonObject["rawValue"] ?: return null
        // Outer codes other than 1, 2 and 3 throw IllegalArgumentException instead of returning
        // null.
        when (rawValue.asInt) {
            1 -> {
                // Safe calls make a missing okCardType or a missing inner rawValue return null.
                // Codes 1 to 6 map in order to Consumer, Business, Truck, Digital, Giftcard and
                // GiftcardWash; for example {"rawValue":1,"okCardType":{"rawValue":3}} gives
                // OKCard(Truck).
                val okCardRawValue = jsonObject["okCardType"]?.asJsonObject?.get("rawValue") ?: return null
                when (okCardRawValue.asInt) {
                    1 -> return PaymentMethodType.OKCard(OKCardType.Consumer)
                    2 -> return PaymentMethodType.OKCard(OKCardType.Business)
                    3 -> return PaymentMethodType.OKCard(OKCardType.Truck)
                    4 -> return PaymentMethodType.OKCard(OKCardType.Digital)
                    5 -> return PaymentMethodType.OKCard(OKCardType.Giftcard)
                    6 -> return PaymentMethodType.OKCard(OKCardType.GiftcardWash)
                    else -> return null
                }
            }
            2 -> return PaymentMethodType.MobilePay()
            3 -> {
                val paymentCardType = jsonObject["paymentCardType"] ?: return null
                // The number is compared with each PaymentCardType's own rawValue, and an
                // unmatched number falls out of the when to the final return null.
                when (paymentCardType.asJsonObject["rawValue"].asInt) {
                    PaymentCardType.DanCard.rawValue -> return PaymentMethodType.PaymentCard(paymentCardType = PaymentCardType.DanCard)
                    PaymentCardType.Visa.rawValue -> return PaymentMethodType.PaymentCard(paymentCardType = PaymentCardType.Visa)
                    PaymentCardType.MasterCard.rawValue -> return PaymentMethodType.PaymentCard(paymentCardType = PaymentCardType.MasterCard)
                }
            }
            else -> throw IllegalArgumentException()
        }
        return null;
    }

    override fun serialize(src: PaymentMethodType?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        // A new Gson has no registered adapters, so writing the rebuilt value does not call back
        // into this serializer.
        val gson = Gson()
        when (src) {
            is PaymentMethodType.OKCard -> {
                // An exhaustive when over the card kinds, where each branch serializes a newly
                // built OKCard with the same kind.
                return when (src.okCardType) {
                    is OKCardType.Consumer -> gson.toJsonTree(PaymentMethodType.OKCard(OKCardType.Consumer))
                    is OKCardType.Business -> gson.toJsonTree(PaymentMethodType.OKCard(OKCardType.Business))
                    is OKCardType.Digital -> gson.toJsonTree(PaymentMethodType.OKCard(OKCardType.Digital))
                    is OKCardType.Giftcard -> gson.toJsonTree(PaymentMethodType.OKCard(OKCardType.Giftcard))
                    is OKCardType.GiftcardWash -> gson.toJsonTree(PaymentMethodType.OKCard(OKCardType.GiftcardWash))
                    is OKCardType.Truck -> gson.toJsonTree(PaymentMethodType.OKCard(OKCardType.Truck))
                }
            }
            is PaymentMethodType.MobilePay -> return gson.toJsonTree(PaymentMethodType.MobilePay())
            is PaymentMethodType.PaymentCard -> {
                return when (src.paymentCardType) {
                    is PaymentCardType.DanCard -> gson.toJsonTree(PaymentMethodType.PaymentCard(PaymentCardType.DanCard))
                    PaymentCardType.MasterCard -> gson.toJsonTree(PaymentMethodType.PaymentCard(PaymentCardType.MasterCard))
                    PaymentCardType.Visa -> gson.toJsonTree(PaymentMethodType.PaymentCard(PaymentCardType.Visa))
                }
            }
            else -> {}
        }
        // A null src takes the empty else branch and ends here with null.
        return null;
    }
}
