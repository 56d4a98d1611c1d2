/*
 * Wraps the product list that the JSON response nests under a single named key.
 */
package dk.brarono.jalverex.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JalveRexDataContract(
    @SerialName("FriVaskAbonnementProduktListe")
    val washProducts: List<JalveRexProduct>
)
