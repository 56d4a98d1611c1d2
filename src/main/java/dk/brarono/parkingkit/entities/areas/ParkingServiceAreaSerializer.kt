/*
 * Writes a service area as JSON by converting it to a ParkingArea and serializing that through the
 * context; a null source or missing context yields JSON null.
 */
package dk.brarono.parkingkit.entities.areas

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class ParkingServiceAreaSerializer : JsonSerializer<ParkingServiceArea> {
    override fun serialize(
        src: ParkingServiceArea?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {

        return if (src != null && context != null) context.serialize(src.toParkingArea())!! else JsonNull.INSTANCE
    }
}
