package app.di

import kotlinx.coroutines.CoroutineScope

/**
 * Makes the coroutine scope that a view model is built on (`ViewModel(viewModelScopeFactory.createScope())`):
 * the view model cancels it when it is cleared.
 */
interface ReportStore {
    fun createScope(): CoroutineScope
}
