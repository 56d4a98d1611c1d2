/*
 * Lets a String field accept any JSON value when decoding: string primitives pass through
 * unchanged, while numbers, booleans, null, objects or arrays are replaced by their JSON text.
 */
package dk.brarono.evcharging.shared.entities

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

class LenientStringSerializer(
    serializer: KSerializer<String>
) : JsonTransformingSerializer<String>(serializer) {
    override fun transformDeserialize(element: JsonElement) = if (
        element is JsonPrimitive && element.isString
    ) {
        element
    } else {
        // For example, the number 42 decodes as the string "42".
        JsonPrimitive(element.toString())
    }

    companion object {
        val instance = LenientStringSerializer(String.serializer())
    }
}
