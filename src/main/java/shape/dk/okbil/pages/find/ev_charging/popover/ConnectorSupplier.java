/*
 * Defers a connector action on a charging-station page until invoked, with kind choosing the
 * handler and fixing the view model's real type: EVChargingStationViewModel for kind 0,
 * RoamingChargingStationViewModel otherwise.
 */
package shape.dk.okbil.pages.find.ev_charging.popover;

import evcharging.flow.EVChargingStationPage;

import dk.brarono.evcharging.shared.entities.EVConnector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConnectorSupplier implements Function0 {
    public final int kind;
    public final EVConnector connector;
    public final Object viewModel;
    public final EVChargingStationPage page;

    public ConnectorSupplier(Object obj, EVChargingStationPage eVChargingStationPage, EVConnector eVConnector, int i) {
        this.kind = i;
        this.viewModel = obj;
        this.page = eVChargingStationPage;
        this.connector = eVConnector;
    }

    @Override
    public final Object invoke() {
        // Kind 0 hits the empty case 0 and leaves the switch to reach onRenderConnectorSelected;
        // any other kind, such as 1, returns from default after launching the connector item
        // action.
        switch (this.kind) {
            default: {
                RoamingChargingStationViewModel.launchConnectorItemAction((RoamingChargingStationViewModel)this.viewModel, this.page, this.connector);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        EVChargingStationViewModel.onRenderConnectorSelected((EVChargingStationViewModel)this.viewModel, this.page, this.connector);
        return Unit.INSTANCE;
    }
}
