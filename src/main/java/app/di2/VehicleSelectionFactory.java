package app.di2;

import dk.brarono.okbilistkit.components.pages.find.station.popover.StationPopoverVehicleSelectionPageComponent;
import dk.brarono.okbilistkit.components.pages.find.station.popover.VehicleSelectionSetupData;
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface;

import veltetec.VelteTecSubscriptionsComponentInterface;

public final class VehicleSelectionFactory implements StationPopoverVehicleSelectionPageComponent.Factory {
    public final SwitchingProvider graph;

    public VehicleSelectionFactory(SwitchingProvider switchingProvider) {
        graph = switchingProvider;
    }

    /**
     * Each call gets the fetch source and vehicles component from the provider's AppComponent.
     * Whether instances are shared across pages depends on how those providers are scoped.
     */
    @Override
    public final StationPopoverVehicleSelectionPageComponent create(VehicleSelectionSetupData setupData) {
        SwitchingProvider provider = graph;
        AppComponent cc = provider.component;

        return new StationPopoverVehicleSelectionPageComponent(setupData,
                cc.fetchSourceProvider.get(),
                cc.vehiclesComponentProvider.get());
    }
}
