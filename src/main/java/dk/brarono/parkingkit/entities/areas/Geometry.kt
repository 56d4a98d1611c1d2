/*
 * Holds a geometry's type name and float coordinates nested four lists deep.
 */
package dk.brarono.parkingkit.entities.areas

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Both kotlinx serialization and Gson can map this class.
 */
@Serializable
data class Geometry(
    val type: String,
    @SerializedName("coordinates")
    val coordinates: List<List<List<List<Float>>>>
)
