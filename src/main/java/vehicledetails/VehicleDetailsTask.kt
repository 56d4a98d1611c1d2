package vehicledetails

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend bodies the vehicle details' dialogs launch; [kind] picks the body. Kind 0 removes the
 * vehicle's camera parking agreement.
 */
class VehicleDetailsTask(
    private val viewModel: VehicleDetailsViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        val body: suspend () -> Any? = when (kind) {
            0 -> { { SuspendDispatchCoroutine(viewModel, 0).invoke(scope) } }
            else -> throw IllegalArgumentException("kind $kind")
        }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }
}
