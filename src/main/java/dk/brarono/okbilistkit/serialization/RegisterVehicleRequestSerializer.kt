/*
 * Writes a RegisterVehicleRequest as a JSON object with fixed key names. Four keys are always
 * present and fall back to fixed strings or false when the request or the value is null. Every
 * other key is added only when its value is non-null, and the type and the four size and weight
 * values are written as whole numbers.
 */
package dk.brarono.okbilistkit.serialization

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.RegisterVehicleRequest
import java.lang.reflect.Type

class RegisterVehicleRequestSerializer : JsonSerializer<RegisterVehicleRequest> {
    @Throws(JsonParseException::class)
    override fun serialize(src: RegisterVehicleRequest?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val jsonObject = JsonObject()
        // With a null context the value becomes null, which Gson's JsonObject.add stores as JSON
        // null, so the key is still written.
        jsonObject.add("deviceId", context?.serialize(src?.deviceId ?: "ukendt-device-id"))
        jsonObject.add("koeretoejRegistreringsnr", context?.serialize(src?.registrationNumber ?: "ukendt-registration-nummer"))
        jsonObject.add("koeretoejDrivkraftType", context?.serialize(src?.powerType ?: "ukendt-power-type"))
        jsonObject.add("erUndervognsskylFravalgt", context?.serialize(src?.isUndercarriageRinseDisabled ?: false))
        // An absent optional value leaves its key out entirely rather than writing null.
        src?.type?.let { type ->
            jsonObject.add("koeretoejType", context?.serialize(type.toInt()))
        }
        src?.brand?.let { brand ->
            jsonObject.add("koeretoejMaerke", context?.serialize(brand))
        }
        src?.model?.let { model ->
            jsonObject.add("koeretoejModel", context?.serialize(model))
        }
        src?.vehicleVariant?.let { variant ->
            jsonObject.add("koeretoejVariant", context?.serialize(variant))
        }
        src?.productionYear?.let { productionYear ->
            jsonObject.add("koeretoejAargang", context?.serialize(productionYear))
        }
        // toInt() turns each dimension into an Int; for a fractional value such as 4.7, Kotlin
        // truncates toward zero and gives 4.
        src?.length?.let { length ->
            jsonObject.add("koeretoejLaengde", context?.serialize(length.toInt()))
        }
        src?.width?.let { width ->
            jsonObject.add("koeretoejBredde", context?.serialize(width.toInt()))
        }
        src?.height?.let { height ->
            jsonObject.add("koeretoejHoejde", context?.serialize(height.toInt()))
        }
        src?.weight?.let { weight ->
            jsonObject.add("koeretoejTotalvaegt", context?.serialize(weight.toInt()))
        }
        src?.colorName?.let { colorName ->
            jsonObject.add("koeretoejFarve", context?.serialize(colorName))
        }
        return jsonObject
    }
}
