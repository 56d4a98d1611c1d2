package dk.brarono.okbilistkit.components.models.ev_charging.di

import dagger.hilt.android.EntryPointAccessors
import app.bindings.AppContext
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dk.brarono.evcharging.remote.model.locations.EVChargingLocationsComponentProtocol
import dk.brarono.evcharging.remote.model.locations.location_request_watcher.EVChargingLocationRequestWatcher
import dk.brarono.evcharging.remote.model.restricted.EVRestrictedLocationsRequestProtocol
import dk.brarono.evcharging.remote.model.restricted.EVUserLoginObserverProviderProtocol

/**
 * Entry point for looking up EV charging objects from the application context.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface EVChargingEntryPoint {

    /**
     * The getter repeats the EntryPointAccessors call on every read and caches nothing, so code
     * outside constructor injection can reach singleton-component bindings.
     */
    companion object {
        val entry: EVChargingEntryPoint
            get() = EntryPointAccessors.fromApplication(
                AppContext.context(),
                EVChargingEntryPoint::class.java
            )
    }

    /**
     * Each accessor returns the current binding, so its scope follows EVChargingModule. An
     * unscoped binding such as the restricted locations request may give a new instance on every
     * call.
     */
    fun evRestrictedLocationsRequestProtocol(): EVRestrictedLocationsRequestProtocol

    fun evChargingLocationRequestWatcher(): EVChargingLocationRequestWatcher

    fun evUserLoginObserverProviderProtocol(): EVUserLoginObserverProviderProtocol

    fun evChargingLocationComp(): EVChargingLocationsComponentProtocol
}
