/*
 * Wraps the subscription list; Gson reads it from the FriVaskAbonnementListe key, while kotlinx
 * serialization uses the property name.
 */
package dk.brarono.okbilistkit.components.models.free_wash

import com.google.gson.annotations.SerializedName
import dk.brarono.jalverex.entities.VelteTecSubscription
import kotlinx.serialization.Serializable

@Serializable
data class VelteTecSubscriptionsList(
    @SerializedName("FriVaskAbonnementListe")
    val velteTecSubscriptions: List<VelteTecSubscription>
)
