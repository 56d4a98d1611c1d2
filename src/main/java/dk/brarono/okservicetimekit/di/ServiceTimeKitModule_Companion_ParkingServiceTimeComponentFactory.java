/*
 * Mirrors the app variant line for line but routes to the companion's parkingServiceTimeComponent,
 * so the two bindings differ only in which companion method builds the component from the request
 * protocol.
 */
package dk.brarono.okservicetimekit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okservicetimekit.OKServiceTimeComponentProtocol;
import dk.brarono.okservicetimekit.OKServiceTimeRequestProtocol;

public final class ServiceTimeKitModule_Companion_ParkingServiceTimeComponentFactory implements e_2 {
    private final e_2 requestProtocolProvider;

    private ServiceTimeKitModule_Companion_ParkingServiceTimeComponentFactory(e_2 requestProtocolProvider) {
        this.requestProtocolProvider = requestProtocolProvider;
    }

    public static ServiceTimeKitModule_Companion_ParkingServiceTimeComponentFactory create(e_2 requestProtocolProvider) {
        return new ServiceTimeKitModule_Companion_ParkingServiceTimeComponentFactory(requestProtocolProvider);
    }

    /**
     * Builds through the companion, passes the result to vc_2.a, then returns it; get() calls this
     * with whatever protocol its provider supplies on that call.
     */
    public static OKServiceTimeComponentProtocol parkingServiceTimeComponent(OKServiceTimeRequestProtocol oKServiceTimeRequestProtocol) {
        OKServiceTimeComponentProtocol component = ServiceTimeKitModule.Companion.parkingServiceTimeComponent(oKServiceTimeRequestProtocol);
        vc_2.a(component);
        return component;
    }

    @Override
    public OKServiceTimeComponentProtocol get() {
        return parkingServiceTimeComponent((OKServiceTimeRequestProtocol) this.requestProtocolProvider.get());
    }
}
