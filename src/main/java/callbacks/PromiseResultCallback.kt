package callbacks

import dk.brarono.componentkit3.Result
import usercoordinator.UserCoordinatorRouter
import kotlin.coroutines.Continuation

/**
 * A promise's result callback, run on the main thread, that hands the result to [receiver]; [kind]
 * says which: 11 is the outcome of a user flow that a [UserCoordinatorRouter] started.
 */
class PromiseResultCallback(
    private val receiver: Any?,
    private val completion: Continuation<Unit>?,
    private val kind: Int,
) : suspend (Result<Any?, Throwable>) -> Unit {

    override suspend fun invoke(result: Result<Any?, Throwable>) {
        when (kind) {
            11 -> (receiver as UserCoordinatorRouter).onUserFlowResult(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
