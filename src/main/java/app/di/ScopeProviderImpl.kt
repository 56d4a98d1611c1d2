package app.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import javax.inject.Inject

/**
 * The view-model scope factory the application component binds for ReportStore: each call makes a
 * new scope, as lifecycle's own viewModelScope is made, on a supervisor job and the main thread's
 * immediate dispatcher.
 */
class ScopeProviderImpl @Inject constructor() : ReportStore {
    override fun createScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
}
