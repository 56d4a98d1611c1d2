/*
 * Groups Feature entries under a type tag, readable by Gson or kotlinx.serialization.
 */
package dk.brarono.parkingkit.entities.areas

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class FeatureCollection(
    val type: String,
    @SerializedName("features")
    val features: List<Feature>
)
