/*
 * Builds a ReceiptProtocol from a receipt JSON object in two passes with a plain Gson. A receipt
 * type code picks the concrete receipt class, then a code inside the nested payment-method object
 * picks the payment information class, which is assigned onto the receipt. An unknown payment code
 * makes the whole result null, while an unknown receipt code falls back to OtherReceipt.
 */
package dk.brarono.okbilistkit.serialization

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import dk.brarono.okbilistkit.entities.receipt.ApplePayReceiptPaymentInformation
import dk.brarono.okbilistkit.entities.receipt.EVChargingReceipt
import dk.brarono.okbilistkit.entities.receipt.MobilePayReceiptPaymentInformation
import dk.brarono.okbilistkit.entities.receipt.OKCardReceiptPaymentInformation
import dk.brarono.okbilistkit.entities.receipt.OtherReceipt
import dk.brarono.okbilistkit.entities.receipt.PSPPaymentInformation
import dk.brarono.okbilistkit.entities.receipt.ParkingReceipt
import dk.brarono.okbilistkit.entities.receipt.PaymentCardReceiptPaymentInformation
import dk.brarono.okbilistkit.entities.receipt.PumpReceipt
import dk.brarono.okbilistkit.entities.receipt.WashReceipt
import dk.brarono.okdevicekit.model.receipts.ReceiptPaymentMethodInformationProtocol
import dk.brarono.okdevicekit.model.receipts.ReceiptProtocol
import java.lang.reflect.Type

class ReceiptDeserializer : JsonDeserializer<ReceiptProtocol> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ReceiptProtocol? {
        val gson = Gson()

        // A null element or an empty object skips the block and returns null.
        json?.asJsonObject?.takeIf { it.size() > 0 }?.let { jsonObject ->
            val receiptTypeValue = jsonObject["KortkoebKvitteringType"].asInt

            // The code is compared with the ReceiptType values: 1 gives PumpReceipt, 2
            // WashReceipt, 4 ParkingReceipt and 5 EVChargingReceipt, while 3 or any other number
            // gives OtherReceipt. The whole object, not a sub-tree, is parsed into the chosen
            // class.
            val receipt: ReceiptProtocol = when(receiptTypeValue) {
                ReceiptType.fuel.rawValue -> gson.fromJson(json, PumpReceipt::class.java)
                ReceiptType.wash.rawValue -> gson.fromJson(json, WashReceipt::class.java)
                ReceiptType.parking.rawValue -> gson.fromJson(json, ParkingReceipt::class.java)
                ReceiptType.ev.rawValue -> gson.fromJson(json, EVChargingReceipt::class.java)
                else -> gson.fromJson(json, OtherReceipt::class.java)
            }

            val paymentMethodJson = jsonObject["BetalingsmiddelInformation"]

            val paymentMethodType = jsonObject["BetalingsmiddelInformation"].asJsonObject
                    .get("BetalingsmiddelType")
                    .asInt


            // Codes 1 to 5 select OKCard, PaymentCard, MobilePay, ApplePay and PSP information;
            // for example, code 3 parses the nested object as MobilePayReceiptPaymentInformation.
            // Any other code returns null from deserialize and discards the parsed receipt.
            val paymentMethod: ReceiptPaymentMethodInformationProtocol? = when(paymentMethodType) {
                1 -> gson.fromJson(
                        paymentMethodJson,
                        OKCardReceiptPaymentInformation::class.java
                )
                2 -> gson.fromJson(
                        paymentMethodJson,
                        PaymentCardReceiptPaymentInformation::class.java
                )
                3 -> gson.fromJson(
                        paymentMethodJson,
                        MobilePayReceiptPaymentInformation::class.java
                )
                4 -> gson.fromJson(
                        paymentMethodJson,
                        ApplePayReceiptPaymentInformation::class.java
                )
                5 -> gson.fromJson(
                        paymentMethodJson,
                        PSPPaymentInformation::class.java
                )
                else -> return null
            }

            // Overwrites whatever the reflective parse left in paymentMethodInformation, so the
            // field holds the subtype chosen above.
            receipt.paymentMethodInformation = paymentMethod!!
            return receipt
        }
        return null
    }

    /**
     * Receipt type codes, where the declaration order differs from the numeric order and other
     * sits at 3.
     */
    sealed class ReceiptType(val rawValue: Int) {
        object fuel : ReceiptType(1)
        object wash : ReceiptType(2)
        object parking : ReceiptType(4)
        object ev : ReceiptType(5)
        object other : ReceiptType(3)
    }
}
