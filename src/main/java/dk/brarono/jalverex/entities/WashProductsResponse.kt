/*
 * Outermost response shape: decoding unwraps one result object into JalveRexDataContract, and the
 * type is visible only within this module.
 */
package dk.brarono.jalverex.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class WashProductsResponse(
    @SerialName("HentFriVaskAbonnementProdukterResult")
    val jalveRexDataContract: JalveRexDataContract
)
