/*
 * Builds the JSON body for V2 wash starts by hand, mapping property names onto the server's field
 * names. Shared fields are written first. A when on the runtime subclass then appends that payment
 * method's keys, so a plain StartWashRequestV2 gets only the shared fields. The serializer takes
 * effect only once it is registered with Gson for StartWashRequestV2.
 */
package torsaria.flowcomponents.station.wash.http

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class StartWashRequestV2Serializer : JsonSerializer<StartWashRequestV2> {
    override fun serialize(startWashRequest: StartWashRequestV2?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        val resultObject = JsonObject()

        // A null request yields an empty JSON object, not JSON null.
        startWashRequest?.let {

            // If context is null, serialize is skipped and add receives null, which JsonObject
            // stores as JsonNull, so the key is still present.
            resultObject.add("konceptanlaegsnr", context?.serialize(it.stationID))
            resultObject.add("standernr", context?.serialize(it.carwashId))
            resultObject.add("vaskeproduktnr", context?.serialize(it.productId))
            resultObject.add("erUndervognsskylFravalgt", context?.serialize(it.isUndercarriageRinseDisabled))

            // Without a membership, the coopMedlemsnr key is left out entirely rather than sent as
            // null.
            it.coopMembershipID?.let { coopMembershipID -> resultObject.add("coopMedlemsnr", context?.serialize(coopMembershipID)) }

            // Subclasses not matched here contribute nothing beyond the shared fields.
            when (startWashRequest) {

                is LegacyStartWashMobilePayRequest -> {
                    resultObject.add("korttoken", context?.serialize(startWashRequest.mobilePayToken))
                    resultObject.add("mobilePay_OrderID", context?.serialize(startWashRequest.mobilePayOrderID))
                    resultObject.add("mobilePay_TransactionID", context?.serialize(startWashRequest.mobilePayTransactionID))
                }

                is StartWashPaymentCardRequest -> {
                    resultObject.add("betalingskortKorttoken", context?.serialize(startWashRequest.paymentCardToken))
                    resultObject.add("pinkodeHash", context?.serialize(startWashRequest.pincode))
                }

            }
        }

        return resultObject
    }
}
