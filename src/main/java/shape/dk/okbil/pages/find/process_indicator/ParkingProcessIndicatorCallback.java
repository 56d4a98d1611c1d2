/*
 * Adapts a ParkingProcessIndicatorViewModel to a Kotlin Function1, so it can be passed where a
 * one-argument lambda is expected. The selector set in the constructor picks which static handler
 * each invoke call uses. That handler receives the view model first and the cast argument second.
 */
package shape.dk.okbil.pages.find.process_indicator;

import dk.brarono.okbilistkit.components.models.application.lifecycle.LifecycleEvents;

import app.location2.GeoLocation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import torsaria.flowcomponents.ParkingProgressStatusUpdate;

public final class ParkingProcessIndicatorCallback implements Function1 {
    public final int selector;
    public final ParkingProcessIndicatorViewModel viewModel;

    public ParkingProcessIndicatorCallback(ParkingProcessIndicatorViewModel viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // Any selector other than 0 or 1 goes to the lifecycle branch. Each branch casts the
        // argument before its handler runs, so a value of the wrong type for the selector throws
        // ClassCastException.
        switch (this.selector) {
            case 0:
                ParkingProcessIndicatorViewModel.onProgressStatusUpdate(this.viewModel, (ParkingProgressStatusUpdate) p1);
                return Unit.INSTANCE;
            case 1:
                ParkingProcessIndicatorViewModel.onUserLocationUpdate(this.viewModel, (GeoLocation) p1);
                return Unit.INSTANCE;
            default:
                ParkingProcessIndicatorViewModel.onLifecycleEvent(this.viewModel, (LifecycleEvents) p1);
                return Unit.INSTANCE;
        }
    }
}
