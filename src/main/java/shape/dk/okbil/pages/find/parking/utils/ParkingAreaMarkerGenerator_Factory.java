/*
 * Builds a ParkingAreaMarkerGenerator from a Context read from the provider given to create. Each
 * get asks that provider again, so every call yields a new generator.
 */
package shape.dk.okbil.pages.find.parking.utils;

import android.content.Context;

import dagger.internal.e_2;

public final class ParkingAreaMarkerGenerator_Factory implements e_2 {
    private final e_2 contextProvider;

    private ParkingAreaMarkerGenerator_Factory(e_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ParkingAreaMarkerGenerator_Factory create(e_2 contextProvider) {
        return new ParkingAreaMarkerGenerator_Factory(contextProvider);
    }

    /**
     * Callable directly with a ready Context, which skips the provider.
     */
    public static ParkingAreaMarkerGenerator newInstance(Context context) {
        return new ParkingAreaMarkerGenerator(context);
    }

    @Override
    public ParkingAreaMarkerGenerator get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
