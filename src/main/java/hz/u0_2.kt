package hz

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The shared background dispatcher that the app's shrunk code reads under this short name.
 */
object u0_2 {
    @JvmField
    val a: CoroutineDispatcher = Dispatchers.Default
}
