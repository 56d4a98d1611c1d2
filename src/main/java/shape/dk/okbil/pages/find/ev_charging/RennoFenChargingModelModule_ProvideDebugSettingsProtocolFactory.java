/*
 * Supplies the AppSettings that RennoFenChargingModelModule provides. It wraps the module in an
 * object whose get asks the module again on each call, and the static method lets callers get the
 * value straight from a module instance without building the wrapper.
 */
package shape.dk.okbil.pages.find.ev_charging;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import app.config4.AppSettings;

import dagger.internal.e_2;

public final class RennoFenChargingModelModule_ProvideDebugSettingsProtocolFactory implements e_2 {
    private final RennoFenChargingModelModule module;

    /**
     * Private, so instances come only from create, which builds a new wrapper on every call.
     */
    private RennoFenChargingModelModule_ProvideDebugSettingsProtocolFactory(RennoFenChargingModelModule module) {
        this.module = module;
    }

    public static RennoFenChargingModelModule_ProvideDebugSettingsProtocolFactory create(RennoFenChargingModelModule module) {
        return new RennoFenChargingModelModule_ProvideDebugSettingsProtocolFactory(module);
    }

    public static AppSettings provideDebugSettingsProtocol(RennoFenChargingModelModule instance) {
        AppSettings settings = instance.provideDebugSettingsProtocol();
        vc_2.a(settings);
        return settings;
    }

    @Override
    public AppSettings get() {
        return provideDebugSettingsProtocol(this.module);
    }
}
