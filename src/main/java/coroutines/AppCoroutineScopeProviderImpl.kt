package coroutines

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The one app-wide scope, bound for AppCoroutineScopeProvider. It is the CoroutineScopeHolder that
 * the app's view models and observers cast the provider to (a supervisor job on the main
 * dispatcher: a failing child does not cancel the others), under the name that the parking
 * purchase flow casts it to.
 */
@Singleton
class AppCoroutineScopeProviderImpl @Inject constructor() : CoroutineScopeHolder()
