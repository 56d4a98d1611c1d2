package coopresult

import coop.CoopMembershipLoader
import dk.brarono.componentkit3.Result
import kotlin.coroutines.Continuation

/**
 * Receives the coop page's membership number for [loader]: a number found is stored in the
 * loader; an error or a cancelled lookup leaves it as it was.
 */
class CoopMembershipResultHandler(
    private val loader: CoopMembershipLoader,
    private val completion: Continuation<Unit>?,
) : suspend (Result<Int, Exception>) -> Unit {

    override suspend fun invoke(result: Result<Int, Exception>) {
        if (result is Result.Success) {
            loader.membershipNumber.value = result.value
        }
    }
}
