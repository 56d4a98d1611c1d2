/*
 * Builds the parking debug request component on demand: get() pulls a RetrofitProvider from the
 * stored e_2, hands it to the module companion's parkingDebugRequestService, and returns the
 * result after passing it to vc_2.a.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import api.RetrofitProvider;

import shape.dk.okbil.pages.find.parking.debug_tool.request.ParkingDebugRequestComponent;

public final class ParkingDebugToolModule_Companion_ParkingDebugRequestServiceFactory implements e_2 {
    private final e_2 retrofitProvider;

    private ParkingDebugToolModule_Companion_ParkingDebugRequestServiceFactory(e_2 retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * The only way to obtain an instance, because the constructor is private.
     */
    public static ParkingDebugToolModule_Companion_ParkingDebugRequestServiceFactory create(e_2 retrofitProvider) {
        return new ParkingDebugToolModule_Companion_ParkingDebugRequestServiceFactory(retrofitProvider);
    }

    /**
     * Static so a caller that already holds a RetrofitProvider can build the component without a
     * factory instance.
     */
    public static ParkingDebugRequestComponent parkingDebugRequestService(RetrofitProvider retrofitProvider) {
        ParkingDebugRequestComponent component = ParkingDebugToolModule.Companion.parkingDebugRequestService(retrofitProvider);
        vc_2.a(component);
        return component;
    }

    @Override
    public ParkingDebugRequestComponent get() {
        return parkingDebugRequestService((RetrofitProvider) this.retrofitProvider.get());
    }
}
