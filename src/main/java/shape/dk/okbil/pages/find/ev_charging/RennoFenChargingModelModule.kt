/*
 * Supplies two dependencies: a DeviceIdProvider built on the device component from
 * ComponentFactory, and the debug AppSettings taken from AppContext.
 */
package shape.dk.okbil.pages.find.ev_charging

import app.analytics.flows.DeviceIdProvider
import app.bindings.AppContext
import app.config4.AppSettings
import app.factory2.ComponentFactory

import dk.brarono.okbilistkit.entities.device.DeviceIdProviderComponentEV

class RennoFenChargingModelModule {
    fun provideRennoFenChargingDeviceIdProviderProtocol(): DeviceIdProvider {
        // Each call builds a new DeviceIdProviderComponentEV.
        return DeviceIdProviderComponentEV(ComponentFactory.getDeviceComponent())
    }

    fun provideDebugSettingsProtocol(): AppSettings = AppContext.getDebugSettings()
}
