package serializers

import com.appmattus.certificatetransparency.internal.loglist.model.v3.State
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

class StateJsonSerializer : JsonTransformingSerializer<State>(State.serializer()) {
    // unwrap the object under the first key and add that key as an extra 'type' property before deserializing
    override fun transformDeserialize(element: JsonElement): JsonElement =
        if (element is JsonObject) {
            // Only the first key is used. An empty object throws NoSuchElementException, and a
            // non-object value under that key throws ClassCastException.
            val type = element.keys.first()
            JsonObject(
                (element[type] as JsonObject) + ("type" to JsonPrimitive(type))
            )
        } else {
            element
        }
}
