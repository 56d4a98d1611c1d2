package coroutinescope

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The main-thread dispatcher under the names its callers use.
 */
object MainDispatchers {
    @JvmField
    val main: CoroutineDispatcher = Dispatchers.Main

    @JvmField
    val Main: CoroutineDispatcher = Dispatchers.Main

    /** App configuration notifications are handled on the main thread. */
    @JvmField
    val appConfiguration: CoroutineDispatcher = Dispatchers.Main
}
