package scopes

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * The scope type that coroutinescope.ScopeFactory builds: a CoroutineScope over one fixed context.
 * A class rather than a type alias, so that the Java holders (CoroutineScopeHolder) can name it.
 */
class AccessToken(override val coroutineContext: CoroutineContext) : CoroutineScope {
    override fun toString(): String = "CoroutineScope(coroutineContext=$coroutineContext)"
}
