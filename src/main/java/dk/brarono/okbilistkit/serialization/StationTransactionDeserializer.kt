/*
 * Gson adapter that picks which StationTransaction subtype to build from JSON and writes either
 * subtype back out. Both directions delegate to a new plain Gson, which carries none of
 * SerializationComponent's registered adapters or date format, so fields inside the subtypes use
 * Gson defaults.
 */
package dk.brarono.okbilistkit.serialization

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import torsaria.definitions.StationTransaction

class StationTransactionDeserializer : JsonDeserializer<StationTransaction>, JsonSerializer<StationTransaction> {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): StationTransaction? {
        val gson = Gson()
        when (val jsonObject = json.asJsonObject) {
            null -> return null
            else -> {
                // An empty object such as {} yields null instead of a transaction.
                when (jsonObject.size() > 0) {
                    true -> {
                        // The key's presence, not its value, chooses the subtype: Gson stores a
                        // JSON null as JsonNull, so {"purchaseToken": null} still becomes
                        // transactionStatusAvailable, while an object lacking the key becomes
                        // transactionStatusUnavailable.
                        return when (jsonObject.get("purchaseToken") != null) {
                            true -> {
                                gson.fromJson<StationTransaction.transactionStatusAvailable>(jsonObject, StationTransaction.transactionStatusAvailable::class.java)
                            }
                            false -> {
                                gson.fromJson<StationTransaction.transactionStatusUnavailable>(jsonObject, StationTransaction.transactionStatusUnavailable::class.java)
                            }
                        }
                    }
                    else -> { return null }
                }
            }
        }
    }

    @Throws(JsonParseException::class)
    override fun serialize(
        src: StationTransaction?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val gson = Gson()
        // Each subtype is written with its concrete class so its own fields are emitted; a null
        // source throws IllegalArgumentException.
        return when (src) {
            is StationTransaction.transactionStatusAvailable -> gson.toJsonTree(
                src,
                StationTransaction.transactionStatusAvailable::class.java
            )

            is StationTransaction.transactionStatusUnavailable -> gson.toJsonTree(
                src,
                StationTransaction.transactionStatusUnavailable::class.java
            )

            null -> {
                throw IllegalArgumentException()
            }
        }
    }
}
