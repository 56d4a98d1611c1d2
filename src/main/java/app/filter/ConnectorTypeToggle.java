/*
 * Handles a checked-state change for one plug. The mode picks the plug, withPlug on the stored
 * connector type gets the flag, and the result goes to the callback before Unit is returned. Modes
 * 0, 1 and 2 select CHAdeMO, CCS and Type2; any other value selects OtherType.
 */
package app.filter;

import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaConnectorType;
import dk.brarono.evcharging.shared.entities.EVPlug;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConnectorTypeToggle implements Function1<Boolean, Unit> {
    public final int mode;
    public final BrameZaConnectorType connectorType;
    public final Function1 callback;

    public ConnectorTypeToggle(BrameZaConnectorType connectorType, Function1 callback, int mode) {
        this.mode = mode;
        this.connectorType = connectorType;
        this.callback = callback;
    }

    @Override
    public final Unit invoke(Boolean checked) {
        int mode = this.mode;
        // Unboxing means a null argument throws NullPointerException before any plug is touched.
        boolean enabled = checked;
        // Each mode toggles a different plug on the current filter
        switch (mode) {
            case 0: {
                BrameZaConnectorType updated = this.connectorType.withPlug(EVPlug.CHAdeMO, enabled);
                this.callback.invoke(updated);
                return Unit.INSTANCE;
            }
            case 1: {
                BrameZaConnectorType updated = this.connectorType.withPlug(EVPlug.CCS, enabled);
                this.callback.invoke(updated);
                return Unit.INSTANCE;
            }
            case 2: {
                BrameZaConnectorType updated = this.connectorType.withPlug(EVPlug.Type2, enabled);
                this.callback.invoke(updated);
                return Unit.INSTANCE;
            }
            // Negative values and anything above 2 land here, so an unknown mode still calls the
            // callback.
            default: {
                BrameZaConnectorType updated = this.connectorType.withPlug(EVPlug.OtherType, enabled);
                this.callback.invoke(updated);
                return Unit.INSTANCE;
            }
        }
    }
}
