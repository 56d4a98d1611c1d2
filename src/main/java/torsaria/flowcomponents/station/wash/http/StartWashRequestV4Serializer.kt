/*
 * Builds the JSON body for V4 wash starts. The shared fields are written under the server's names,
 * then card-specific keys are chosen by the request's runtime type. Optional values such as
 * membership, plate check, odometer and vehicle are added only when non-null, so the server sees a
 * missing key rather than JSON null. Gift-card and card requests share the korttoken and pinkode
 * keys. The serializer takes effect only once it is registered with Gson for StartWashRequestV4.
 */
package torsaria.flowcomponents.station.wash.http

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class StartWashRequestV4Serializer : JsonSerializer<StartWashRequestV4> {

    override fun serialize(
        startWashRequest: StartWashRequestV4?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        val resultObject = JsonObject()

        // A null request produces an empty JSON object.
        startWashRequest?.let { washRequest ->

            resultObject.add("konceptanlaegsnr", context?.serialize(washRequest.stationID))
            resultObject.add("standernr", context?.serialize(washRequest.carwashId))
            resultObject.add("vaskeproduktnr", context?.serialize(washRequest.productId))

            resultObject.add("erUndervognsskylFravalgt", context?.serialize(washRequest.isUndercarriageRinseDisabled))
            washRequest.coopMembershipID?.let {
                resultObject.add("coopMedlemsnr", context?.serialize(it))
            }

            val skalNummerpladeKontrolleres = washRequest.shouldCheckVelteTecLicensePlate
            // Only an explicit null omits the key; the base default false is still sent. For
            // example, a gift-card request with its default sends true.
            if (skalNummerpladeKontrolleres != null) {
                resultObject.add("skalNummerpladeKontrolleres", context?.serialize(skalNummerpladeKontrolleres))
            }

            // A plain StartWashRequestV4 or an unmatched subclass gets no korttoken or pinkode.
            when (washRequest) {

                is StartWashOKGiftCardRequestV4 -> {
                    resultObject.add("korttoken", context?.serialize(washRequest.okGiftCardToken))
                    resultObject.add("pinkode", context?.serialize(""))
                }

                is StartWashOKCardRequestV4 -> {
                    resultObject.add("korttoken", context?.serialize(washRequest.okCardToken))
                    resultObject.add("pinkode", context?.serialize(washRequest.pincode))
                    // odometer becomes kilometertal and vehicle becomes tanketAf, each only when
                    // set.
                    val km = washRequest.odometer

                    if (km != null) {
                        resultObject.add("kilometertal", context?.serialize(km))
                    }

                    val vehicle = washRequest.vehicle

                    if (vehicle != null) {
                        resultObject.add("tanketAf", context?.serialize(vehicle))
                    }

                }

            }
        }

        return resultObject
    }
}
