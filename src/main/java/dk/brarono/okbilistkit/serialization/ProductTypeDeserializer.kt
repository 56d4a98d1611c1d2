/*
 * Maps {"rawValue": n} to one of four ProductType constants (fuel, wash, truckDiesel, parking) by
 * comparing n with each constant's rawValue. An empty object or an unmatched number gives null.
 */
package dk.brarono.okbilistkit.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import torsaria.definitions.ProductType

class ProductTypeDeserializer : JsonDeserializer<ProductType> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ProductType? {
        // The !! makes a null element throw, and a non-empty object is read through its rawValue
        // key.
        var jsonObj = json!!.asJsonObject
        val n = if (json.asJsonObject.size() > 0) jsonObj["rawValue"].asInt else null
        if (n != null) {
            when (n) {
                ProductType.fuel.rawValue -> return ProductType.fuel
                ProductType.wash.rawValue -> return ProductType.wash
                ProductType.truckDiesel.rawValue -> return ProductType.truckDiesel
                ProductType.parking.rawValue -> return ProductType.parking
            }
        }
        return null
    }
}
