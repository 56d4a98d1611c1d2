/*
 * Supplies the app's OKServiceTimeComponentProtocol by asking ServiceTimeKitModule.Companion to
 * build it from a request protocol. get() pulls that protocol from the stored provider on every
 * call, so each call returns whatever the companion builds for it.
 */
package dk.brarono.okservicetimekit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okservicetimekit.OKServiceTimeComponentProtocol;
import dk.brarono.okservicetimekit.OKServiceTimeRequestProtocol;

public final class ServiceTimeKitModule_Companion_AppServiceTimeComponentFactory implements e_2 {
    private final e_2 requestProtocolProvider;

    private ServiceTimeKitModule_Companion_AppServiceTimeComponentFactory(e_2 requestProtocolProvider) {
        this.requestProtocolProvider = requestProtocolProvider;
    }

    /**
     * The component from the companion is passed to vc_2.a before it is returned; this static form
     * lets callers skip the provider entirely.
     */
    public static OKServiceTimeComponentProtocol appServiceTimeComponent(OKServiceTimeRequestProtocol oKServiceTimeRequestProtocol) {
        OKServiceTimeComponentProtocol component = ServiceTimeKitModule.Companion.appServiceTimeComponent(oKServiceTimeRequestProtocol);
        vc_2.a(component);
        return component;
    }

    public static ServiceTimeKitModule_Companion_AppServiceTimeComponentFactory create(e_2 requestProtocolProvider) {
        return new ServiceTimeKitModule_Companion_AppServiceTimeComponentFactory(requestProtocolProvider);
    }

    @Override
    public OKServiceTimeComponentProtocol get() {
        return appServiceTimeComponent((OKServiceTimeRequestProtocol) this.requestProtocolProvider.get());
    }
}
