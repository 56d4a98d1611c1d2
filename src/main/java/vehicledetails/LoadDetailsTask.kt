package vehicledetails

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The launched body of the details' reload: the vehicle's agreements are fetched again,
 * [forceReload] passed on to the camera parking component.
 */
class LoadDetailsTask(
    private val viewModel: VehicleDetailsViewModel,
    private val forceReload: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        viewModel.reloadAgreements(forceReload)
        return Unit
    }
}
