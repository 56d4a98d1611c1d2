package resourceentry

import app.bindings.AppContext
import dagger.hilt.android.EntryPointAccessors
import resources.ResourceProvider

/**
 * Gives code that cannot take constructor injection the app's string resource provider.
 */
interface ResourceProviderEntryPoint {
    fun resourceProvider(): ResourceProvider

    companion object {
        /** Looks the entry point up through the application context on every call. */
        fun get(): ResourceProviderEntryPoint =
            EntryPointAccessors.fromApplication(AppContext.application, ResourceProviderEntryPoint::class.java)
    }
}
