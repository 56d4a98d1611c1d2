package dk.brarono.evcharging.shared.entities

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * House numbers arrive either as text ("12B") or as a JSON number (12); both decode to text.
 */
object AddressNumberSerializer : JsonTransformingSerializer<String>(String.serializer()) {
    override fun transformDeserialize(element: JsonElement): JsonElement = if (
        element is JsonPrimitive && !element.isString
    ) {
        JsonPrimitive(element.content)
    } else {
        element
    }
}
