package dispatchdi

import app.bindings.AppContext
import dagger.hilt.android.EntryPointAccessors
import dispatcher.CoroutineDispatcherHolder

/**
 * Gives code that cannot take constructor injection the app's one dispatcher for blocking work.
 */
interface DispatcherEntryPoint {
    fun dispatcherProvider(): CoroutineDispatcherHolder

    companion object {
        /**
         * No backing field: every read looks the entry point up through the application context.
         */
        val entrypoint: DispatcherEntryPoint
            get() = EntryPointAccessors.fromApplication(AppContext.application, DispatcherEntryPoint::class.java)
    }
}
