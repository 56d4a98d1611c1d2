/*
 * Turns a JSON element into an AddVehicleSearchResult by reading its annotated fields with a plain
 * Gson instance.
 */
package dk.brarono.okbilistkit.components.models.vehicles.add_vehicle

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class AddVehicleSearchResultDeserializer : JsonDeserializer<AddVehicleSearchResult> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): AddVehicleSearchResult {
        // A new Gson has no custom adapters, so this deserializer never recurses into itself; a
        // null result throws.
        return Gson().fromJson(json, AddVehicleSearchResult::class.java)!!
    }
}
