package coroutinescope

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The main-thread dispatcher under the names the app reads it by; app-configuration callbacks run
 * on it too.
 */
object MainDispatchers {
    @JvmField
    val Main: CoroutineDispatcher = Dispatchers.Main

    @JvmField
    val main: CoroutineDispatcher = Dispatchers.Main

    @JvmField
    val appConfiguration: CoroutineDispatcher = Dispatchers.Main
}
