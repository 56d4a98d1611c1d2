/*
 * Creates OKStationsComponent from two dependencies, a MegaStationsComponentCreatorProtocol and an
 * EV-location-at-station provider protocol, each supplied by its own stored provider. get() pulls
 * both on every call and passes them to newInstance, which calls the constructor directly.
 */
package dk.brarono.okstationskit.models;

import dagger.internal.e_2;

import dk.brarono.okstationskit.models.helpers.MegaStationsComponentCreatorProtocol;

public final class OKStationsComponent_Factory implements e_2 {
    private final e_2 evAtStationProvider;
    private final e_2 megaStationsComponentCreatorProvider;

    /**
     * Argument order is mega-stations creator first, then the EV-location provider, and create and
     * newInstance keep that same order.
     */
    private OKStationsComponent_Factory(e_2 megaStationsComponentCreatorProvider, e_2 evAtStationProvider) {
        this.megaStationsComponentCreatorProvider = megaStationsComponentCreatorProvider;
        this.evAtStationProvider = evAtStationProvider;
    }

    public static OKStationsComponent_Factory create(e_2 megaStationsComponentCreatorProvider, e_2 evAtStationProvider) {
        return new OKStationsComponent_Factory(megaStationsComponentCreatorProvider, evAtStationProvider);
    }

    public static OKStationsComponent newInstance(MegaStationsComponentCreatorProtocol megaStationsComponentCreatorProtocol, EVLocationAtStationProviderProtocol eVLocationAtStationProviderProtocol) {
        return new OKStationsComponent(megaStationsComponentCreatorProtocol, eVLocationAtStationProviderProtocol);
    }

    /**
     * Providers are read creator first, then EV location; no value is cached, so each call returns
     * a new component.
     */
    @Override
    public OKStationsComponent get() {
        return newInstance((MegaStationsComponentCreatorProtocol) this.megaStationsComponentCreatorProvider.get(), (EVLocationAtStationProviderProtocol) this.evAtStationProvider.get());
    }
}
