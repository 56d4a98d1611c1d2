/*
 * Response wrapper reading an OkCard from HentKortResult, left null when that field is missing.
 */
package dk.brarono.okbilistkit.entities.payment_methods

import dk.brarono.okdevicekit.entities.OkCard
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PullCardResponse (
    @SerialName("HentKortResult")
    var okCard: OkCard? = null
)
