/*
 * Serializable signup payload whose Kotlin property names map, through SerialName, to the Danish
 * JSON keys the server side expects.
 */
package dk.brarono.jalverex.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * campaignId is optional and defaults to null when not given.
 */
@Serializable
data class JalveRexSignupRequest(
    @SerialName("korttoken") val token: String,
    @SerialName("friVaskAbonnementNummerplade") val licencePlate: String,
    @SerialName("friVaskAbonnementProduktId") val productId: Int,
    @SerialName("friVaskAbonnementKampagneId") val campaignId: Int? = null,
)
