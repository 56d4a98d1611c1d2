/*
 * Defers a start or a restart of charging on one connector of a roaming station until invoked.
 */
package shape.dk.okbil.pages.find.ev_charging.popover;

import dk.brarono.evcharging.shared.entities.EVConnector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RoamingConnectorSupplier implements Function0 {
    public final int kind;
    public final EVConnector connector;
    public final RoamingChargingStationViewModel viewModel;

    public RoamingConnectorSupplier(RoamingChargingStationViewModel roamingChargingStationViewModel, EVConnector eVConnector, int i) {
        this.kind = i;
        this.viewModel = roamingChargingStationViewModel;
        this.connector = eVConnector;
    }

    @Override
    public final Object invoke() {
        // Kind 0 matches the empty case 0 and leaves the switch, so it starts charging; any other
        // kind, such as 1, restarts charging after unplug and returns from default.
        switch (this.kind) {
            default:
                RoamingChargingStationViewModel.restartChargingAfterUnplug(this.viewModel, this.connector);
                return Unit.INSTANCE;
            case 0:
        }
        RoamingChargingStationViewModel.startChargingForConnector(this.viewModel, this.connector);
        return Unit.INSTANCE;
    }
}
