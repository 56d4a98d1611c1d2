package dk.brarono.evcharging.remote.model.ev_remote_config

import app.bindings.AppContext
import app.bindingadapters.x8_2

interface EVRemoteConfigEntryPoint {

    val evRemoteConfigurationComponent: EVChargingRemoteConfigurationComponentProtocol

    companion object {
        /**
         * Resolved on every access; the cast throws if the returned object is not an
         * EVRemoteConfigEntryPoint.
         */
        val entry: EVRemoteConfigEntryPoint
            get() = x8_2.a(AppContext.get(), EVRemoteConfigEntryPoint::class.java) as EVRemoteConfigEntryPoint
    }
}
