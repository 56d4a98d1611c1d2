package app.di2;

import app.dravorix.VehicleMarker;

import dk.brarono.okbilistkit.components.models.station.wash.select_program.JalveRexSelectProgramPageComponent;
import dk.brarono.okbilistkit.components.pages.find.station.popover.wash.SharedWashProductDataMemoryCacheProviderInterface;

public final class JalveRexFactory implements JalveRexSelectProgramPageComponent.Factory {

    public final SwitchingProvider graph;

    public JalveRexFactory(SwitchingProvider switchingProvider) {
        graph = switchingProvider;
    }

    /**
     * Combines the caller's shared wash product cache with a VehicleMarker fetched from the
     * graph's AppComponent each time a page component is created.
     */
    @Override
    public final JalveRexSelectProgramPageComponent create(
            SharedWashProductDataMemoryCacheProviderInterface sharedWashProductDataMemoryCacheProviderInterface
    ) {
        AppComponent provider = graph.component;
        return new JalveRexSelectProgramPageComponent(sharedWashProductDataMemoryCacheProviderInterface, provider.vehicleMarkerProvider.get());
    }
}
