package dk.brarono.evcharging.remote.model.ev_remote_config

import app.bindings.AppContext
import dagger.hilt.android.EntryPointAccessors

interface EVRemoteConfigEntryPoint {

    val evRemoteConfigurationComponent: EVChargingRemoteConfigurationComponentProtocol

    companion object {
        /**
         * Resolved on every access; the cast throws if the application's component is not an
         * EVRemoteConfigEntryPoint.
         */
        val entry: EVRemoteConfigEntryPoint
            get() = EntryPointAccessors.fromApplication(AppContext.get(), EVRemoteConfigEntryPoint::class.java)
    }
}
