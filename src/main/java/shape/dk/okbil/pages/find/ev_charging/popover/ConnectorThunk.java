/*
 * Defers one of three connector actions until invoked, where kind decides both the call and the
 * runtime types that owner and argument must have.
 */
package shape.dk.okbil.pages.find.ev_charging.popover;

import dk.brarono.evcharging.shared.entities.EVConnector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConnectorThunk implements Function0 {
    public final Object owner;
    public final Object argument;
    public final int kind;

    public ConnectorThunk(int n, Object object, Object object2) {
        this.kind = n;
        this.owner = object;
        this.argument = object2;
    }

    @Override
    public final Object invoke() {
        // Kind 0 starts charging on the connector, kind 1 falls out of its empty case into
        // onUnplugConnectorAvailable, and any other kind treats owner as a Function0 and argument
        // as an unplug-request view model; a mismatched pair throws ClassCastException.
        switch (this.kind) {
            default: {
                EVChargingConnectorRequestUnplugViewModel.onConnectorAvailableAccepted((Function0)this.owner, (EVChargingConnectorRequestUnplugViewModel)this.argument);
                return Unit.INSTANCE;
            }
            case 0: {
                EVChargingStationViewModel.startChargingForConnector((EVChargingStationViewModel)this.owner, (EVConnector)this.argument);
                return Unit.INSTANCE;
            }
            case 1: 
        }
        EVChargingStationViewModel.onUnplugConnectorAvailable((EVChargingStationViewModel)this.owner, (EVConnector)this.argument);
        return Unit.INSTANCE;
    }
}
