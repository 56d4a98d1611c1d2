/*
 * Reads a ParkingPaymentExtra that arrives as a JSON string whose content is JSON text, and parses
 * that text with a private default Gson.
 */
package dk.brarono.okbilistkit.serialization

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import dk.brarono.parkingkit.entities.ParkingPaymentExtra
import java.lang.reflect.Type

class PaymentExtraDeserializer : JsonDeserializer<ParkingPaymentExtra> {
    private val gson = Gson()

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ParkingPaymentExtra {
        // asString needs a primitive element, and the inner text is parsed without any adapters
        // registered on the outer Gson.
        return gson.fromJson(json.asString, ParkingPaymentExtra::class.java)
    }
}
