package jalverex

import app.dravorix.VelteTecSubscriptionsComponent
import com.google.firebase.messaging.q
import dk.brarono.jalverex.model.request.JalveRexSignupRequest
import flowutil.FlowBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import messaging.continuations.JalveRexApi
import kotlin.coroutines.Continuation

/**
 * The wash subscription form's submit: signs the card [cardToken] up for the free wash
 * subscription (JalveRex) for the vehicle [licencePlate], on product [productId] and, when set,
 * campaign [campaignId]. [handler] is the wash subscriptions source, which keeps the free-wash
 * subscriptions component in a; the request goes through that component's JalveRex request
 * builder, on the builder's dispatcher. [onCompleted] runs once the request has been answered.
 */
class JalveRexTask(
    private val handler: q,
    private val cardToken: String,
    private val licencePlate: String,
    private val campaignId: Int?,
    private val productId: Int,
    private val onCompleted: () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val subscriptions = handler.a as VelteTecSubscriptionsComponent
        val builder = subscriptions.errorRequestHandler.repository as FlowBuilder
        val request = JalveRexSignupRequest(cardToken, licencePlate, productId, campaignId)
        withContext(builder.dispatcher) {
            (builder.api as JalveRexApi).signUpJalveRex(request)
        }
        onCompleted()
    }
}
