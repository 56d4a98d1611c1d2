/*
 * Adapts two view-model dispatches to a Kotlin one-argument function, using the mode fixed at
 * construction to pick which static MapEVChargingViewModel method gets the argument; both paths
 * return Unit.
 */
package shape.dk.okbil.pages.find.ev_charging;

import dk.brarono.componentkit3.Result;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import shape.dk.okbil.pages.find.ev_charging.entities.EVZoomStatus;

public final class MapEVChargingFunction implements Function1 {
    public final int mode;
    public final MapEVChargingViewModel viewModel;

    public MapEVChargingFunction(MapEVChargingViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.mode;
        // Only mode 0 casts the argument to EVZoomStatus; every other mode casts it to Result, so
        // an argument of the wrong type throws ClassCastException.
        if (i != 0) {
            MapEVChargingViewModel.dispatchEVLocationsResult(this.viewModel, (Result) obj);
            return Unit.INSTANCE;
        }
        MapEVChargingViewModel.dispatchZoomStatusUpdate(this.viewModel, (EVZoomStatus) obj);
        return Unit.INSTANCE;
    }
}
