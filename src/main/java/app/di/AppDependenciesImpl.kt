package app.di

import coroutines.AppCoroutineScopeProvider
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

/**
 * The application component's AppDependencies: the main dispatcher, and the context of the
 * app-wide scope, so that `withContext(applicationScope)` runs its block as a child of the app-wide
 * job rather than of the caller's.
 */
class AppDependenciesImpl @Inject constructor(
    appCoroutineScopeProvider: AppCoroutineScopeProvider,
) : AppDependencies {
    override val main: CoroutineContext = Dispatchers.Main
    override val applicationScope: CoroutineContext = appCoroutineScopeProvider.scope.coroutineContext
}
