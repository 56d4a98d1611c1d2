/*
 * Models the JSON reply to a request to start an EV charging session, which comes back in one of
 * two shapes. Decoding goes through the nested Serializer. It looks at the raw JSON object before
 * choosing which data class to decode into.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.roaming.data_structure.start

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonObject

@Serializable(with = EVChargingStartResponse.Serializer::class)
sealed class EVChargingStartResponse {
    /**
     * The JSON key firestoreToken is read into statusToken.
     */
    @Serializable
    data class EVChargingStartResponseSuccess(
        val result: EVOKResult,
        @SerialName("firestoreToken")
        val statusToken: String,
        val chargingToken: String
    ) : EVChargingStartResponse()

    @Serializable
    data class EVChargingStartResponseMobilePayReservationRequired(
        val chargingToken: String,
        /**
         * The uri to redirect the user to for Mobile Pay authorization
         */
        val mobilePayRedirectUri: String
    ) : EVChargingStartResponse()

    object Serializer : JsonContentPolymorphicSerializer<EVChargingStartResponse>(EVChargingStartResponse::class) {
        /**
         * A missing key and an explicit JSON null both lead to the success variant. A payload
         * without result or firestoreToken therefore fails while the success class is decoded, not
         * here.
         */
        override fun selectDeserializer(element: JsonElement): DeserializationStrategy<EVChargingStartResponse> =
            if (element.jsonObject.containsKey("mobilePayRedirectUri") && element.jsonObject["mobilePayRedirectUri"] != JsonNull)
                EVChargingStartResponseMobilePayReservationRequired.serializer()
            else
                EVChargingStartResponseSuccess.serializer()
    }
}
