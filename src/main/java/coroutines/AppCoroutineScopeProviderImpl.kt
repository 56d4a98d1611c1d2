package coroutines

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The one app-wide scope. A failing child does not cancel the others (SupervisorJob); work runs on
 * the default dispatcher unless a launch names another.
 */
@Singleton
class AppCoroutineScopeProviderImpl @Inject constructor() : AppCoroutineScopeProvider {
    override val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
