/*
 * Builds OKStationsAllowedTypeComponent objects from two e_2 suppliers stored by create. Each get
 * call asks featureProvider for a FeatureHolder and stationComponentProvider for an
 * OKStationsComponentProtocol, then passes both to newInstance, which calls the constructor.
 */
package shape.dk.okbil.pages.find.station;

import dagger.internal.e_2;

import dk.brarono.okstationskit.models.OKStationsComponentProtocol;

import featurekit.FeatureHolder;

public final class OKStationsAllowedTypeComponent_Factory implements e_2 {
    private final e_2 featureProvider;
    private final e_2 stationComponentProvider;

    private OKStationsAllowedTypeComponent_Factory(e_2 featureProvider, e_2 stationComponentProvider) {
        this.featureProvider = featureProvider;
        this.stationComponentProvider = stationComponentProvider;
    }

    public static OKStationsAllowedTypeComponent_Factory create(e_2 featureProvider, e_2 stationComponentProvider) {
        return new OKStationsAllowedTypeComponent_Factory(featureProvider, stationComponentProvider);
    }

    public static OKStationsAllowedTypeComponent newInstance(FeatureHolder featureHolder, OKStationsComponentProtocol oKStationsComponentProtocol) {
        return new OKStationsAllowedTypeComponent(featureHolder, oKStationsComponentProtocol);
    }

    @Override
    public OKStationsAllowedTypeComponent get() {
        // Both suppliers are queried on every call, so each component receives whatever values
        // they return at that moment. Each cast throws if its supplier yields a different type.
        return newInstance((FeatureHolder) this.featureProvider.get(), (OKStationsComponentProtocol) this.stationComponentProvider.get());
    }
}
