package dk.brarono.okbilistkit.components.models.free_wash

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson maps the service's wrapping result key onto velteTecSubscriptions.
 */
@Serializable
data class VelteTecSubscriptionsResponse(

    @SerializedName("HentDeviceFriVaskAbonnementerResult")
    val velteTecSubscriptions: VelteTecSubscriptionsList

)
