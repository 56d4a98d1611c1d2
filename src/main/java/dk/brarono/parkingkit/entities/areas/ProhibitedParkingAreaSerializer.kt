/*
 * Serializes for Gson by converting the area with toParkingArea and letting the context serialize
 * the result.
 */
package dk.brarono.parkingkit.entities.areas

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Serializes a [ProhibitedParkingArea] as the common [ParkingArea] entity.
 */
class ProhibitedParkingAreaSerializer : JsonSerializer<ProhibitedParkingArea> {
    override fun serialize(
        src: ProhibitedParkingArea?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // A null source or null context yields JSON null instead of an exception.
        return if (src !== null && context !== null) {
            context.serialize(src.toParkingArea())
        } else JsonNull.INSTANCE
    }
}
