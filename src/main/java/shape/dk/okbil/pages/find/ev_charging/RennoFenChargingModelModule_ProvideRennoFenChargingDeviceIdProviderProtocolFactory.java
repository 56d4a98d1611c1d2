/*
 * Exposes the DeviceIdProvider from RennoFenChargingModelModule through get. A static helper makes
 * the same call for any module instance passed in, and the wrapper holds only the module given to
 * create.
 */
package shape.dk.okbil.pages.find.ev_charging;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import app.analytics.flows.DeviceIdProvider;

import dagger.internal.e_2;

public final class RennoFenChargingModelModule_ProvideRennoFenChargingDeviceIdProviderProtocolFactory implements e_2 {
    private final RennoFenChargingModelModule module;

    /**
     * Private constructor; create is the only way to build one, and each call to it returns a new
     * wrapper around the given module.
     */
    private RennoFenChargingModelModule_ProvideRennoFenChargingDeviceIdProviderProtocolFactory(RennoFenChargingModelModule module) {
        this.module = module;
    }

    public static RennoFenChargingModelModule_ProvideRennoFenChargingDeviceIdProviderProtocolFactory create(RennoFenChargingModelModule module) {
        return new RennoFenChargingModelModule_ProvideRennoFenChargingDeviceIdProviderProtocolFactory(module);
    }

    public static DeviceIdProvider provideRennoFenChargingDeviceIdProviderProtocol(RennoFenChargingModelModule instance) {
        DeviceIdProvider provider = instance.provideRennoFenChargingDeviceIdProviderProtocol();
        vc_2.a(provider);
        return provider;
    }

    @Override
    public DeviceIdProvider get() {
        return provideRennoFenChargingDeviceIdProviderProtocol(this.module);
    }
}
