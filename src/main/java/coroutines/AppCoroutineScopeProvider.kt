package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KProperty

/**
 * Hands out the app-wide coroutine scope, for work that outlives any one screen. A property can
 * take it by delegation: `val scope: CoroutineScope by appCoroutineScopeProvider`.
 */
interface AppCoroutineScopeProvider {
    val scope: CoroutineScope

    operator fun getValue(thisRef: Any?, property: KProperty<*>): CoroutineScope = scope
}
