/*
 * Builds AppOKStationsConfigurationComponent from a single dependency. On every get call, the
 * stored e_2 is asked for an OKStationsAllowedTypeComponent, and newInstance passes that value to
 * the constructor.
 */
package shape.dk.okbil.pages.find.station;

import dagger.internal.e_2;

public final class AppOKStationsConfigurationComponent_Factory implements e_2 {
    private final e_2 stationsAllowedTypeComponentProvider;

    private AppOKStationsConfigurationComponent_Factory(e_2 stationsAllowedTypeComponentProvider) {
        this.stationsAllowedTypeComponentProvider = stationsAllowedTypeComponentProvider;
    }

    public static AppOKStationsConfigurationComponent_Factory create(e_2 stationsAllowedTypeComponentProvider) {
        return new AppOKStationsConfigurationComponent_Factory(stationsAllowedTypeComponentProvider);
    }

    public static AppOKStationsConfigurationComponent newInstance(OKStationsAllowedTypeComponent oKStationsAllowedTypeComponent) {
        return new AppOKStationsConfigurationComponent(oKStationsAllowedTypeComponent);
    }

    @Override
    public AppOKStationsConfigurationComponent get() {
        // Because the dependency is fetched here and not in create, it is resolved only when a
        // component is requested, and again on each call.
        return newInstance((OKStationsAllowedTypeComponent) this.stationsAllowedTypeComponentProvider.get());
    }
}
