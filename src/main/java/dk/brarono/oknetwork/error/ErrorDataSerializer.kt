/*
 * Chooses which ErrorData subtype to decode by inspecting the JSON keys of an error body. Checks
 * run in a fixed order, so the first matching rule wins.
 */
package dk.brarono.oknetwork.error

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonObject

internal object ErrorDataSerializer : JsonContentPolymorphicSerializer<ErrorData>(ErrorData::class) {
    /**
     * A key that is present but set to JSON null counts as absent. jsonObject throws if the
     * element is not a JSON object.
     */
    private fun JsonElement.hasNonNullKey(key: String): Boolean =
        jsonObject.containsKey(key) && jsonObject[key] != JsonNull

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ErrorData> = when {
        // Comes first, so a body carrying both newPricingData and code decodes as the pricing
        // error.
        element.hasNonNullKey("newPricingData") -> ErrorDataEVPricingError.serializer()
        // Both casings are accepted. A body with neither key falls through to the standard error.
        element.hasNonNullKey("code") || element.hasNonNullKey("Code") -> ErrorDataRestError.serializer()
        else -> ErrorDataStandardError.serializer()
    }
}
