/*
 * Lets one class act as five different one-argument callbacks on a
 * ProcessIndicatorContainerViewModel. The selector fixed at construction picks the static handler,
 * which receives the view model and the cast argument. Every branch returns Unit.INSTANCE, as a
 * Kotlin Function1 that returns Unit must.
 */
package shape.dk.okbil.pages.find.process_indicator;

import dk.brarono.parkingkit.entities.VehicleLocationPoint;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProcessIndicatorContainerCallback implements Function1 {
    public final int selector;
    public final ProcessIndicatorContainerViewModel viewModel;

    public ProcessIndicatorContainerCallback(ProcessIndicatorContainerViewModel viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // Selectors 0, 3 and the default branch all cast to List, so the casts cannot detect a
        // list sent to the wrong selector. Any value above 3 goes to addIndicators.
        switch (this.selector) {
            case 0:
                ProcessIndicatorContainerViewModel.handleExternalSessionChange(this.viewModel, (List) p1);
                return Unit.INSTANCE;
            case 1:
                ProcessIndicatorContainerViewModel.onParkingRouteClick(this.viewModel, (VehicleLocationPoint) p1);
                return Unit.INSTANCE;
            case 2:
                ProcessIndicatorContainerViewModel.scheduleParkingItemRemoval(this.viewModel, (ParkingProcessIndicatorViewModel) p1);
                return Unit.INSTANCE;
            case 3:
                ProcessIndicatorContainerViewModel.showParkingIndicators(this.viewModel, (List) p1);
                return Unit.INSTANCE;
            default:
                ProcessIndicatorContainerViewModel.addIndicators(this.viewModel, (List) p1);
                return Unit.INSTANCE;
        }
    }
}
