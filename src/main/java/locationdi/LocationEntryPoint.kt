package locationdi

import app.bindings.AppContext
import app.map.LocationRepository
import dagger.hilt.android.EntryPointAccessors

/**
 * Gives code that cannot take constructor injection the app's one point-of-interest route state.
 */
interface LocationEntryPoint {
    fun locationRepository(): LocationRepository

    companion object {
        /**
         * No backing field: every read looks the entry point up through the application context.
         */
        val entrypoint: LocationEntryPoint
            get() = EntryPointAccessors.fromApplication(AppContext.application, LocationEntryPoint::class.java)
    }
}
