/*
 * One feature readable by Gson or kotlinx.serialization: a type tag, free-form properties and its
 * Geometry.
 */
package dk.brarono.parkingkit.entities.areas

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Property values are Any, so they need a contextual serializer registered with the format.
 */
@Serializable
data class Feature(
    val type: String,
    val properties: Map<String, @Contextual Any>,
    @SerializedName("geometry")
    val geometry: Geometry
)
