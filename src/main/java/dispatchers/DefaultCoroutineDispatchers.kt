package dispatchers

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The app's coroutine dispatchers as the graph provides them. [dispatcher] is the one for
 * blocking work (network, files), the schedule view model's IO context.
 */
class DefaultCoroutineDispatchers @Inject constructor() {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
}
