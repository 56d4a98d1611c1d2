/*
 * Builds, on each invoke, a new empty array whose length is the number of held flows, with the
 * element type chosen by kind. Kind 0 gives ValueProvider, kinds 1 to 3 give plain Object, 4 gives
 * RennoFenStation, and any other kind gives EVChargingStation. As a Function0 it fits wherever a
 * no-argument array supplier is expected.
 */
package app.adapters;

import app.common.ValueProvider;
import dk.brarono.evcharging.home.entities.RennoFenStation;
import dk.brarono.evcharging.remote.entities.EVChargingStation;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.Flow;

public final class ArrayFactory implements Function0 {
    public final int kind;
    public final Flow[] flows;

    public ArrayFactory(Flow[] flows, int kind) {
        this.kind = kind;
        this.flows = flows;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ValueProvider[this.flows.length];
            case 1:
                return new Object[this.flows.length];
            case 2:
                return new Object[this.flows.length];
            case 3:
                return new Object[this.flows.length];
            case 4:
                return new RennoFenStation[this.flows.length];
            default:
                return new EVChargingStation[this.flows.length];
        }
    }
}
