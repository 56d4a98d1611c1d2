/*
 * Runs one of two parking view model actions when called as a no-argument function. An int fixed
 * at construction picks the action, and the stored Context is passed along on every call.
 */
package shape.dk.okbil.pages.find.parking.popover.progress;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ParkingProgressScreenAction implements Function0 {
    public final int kind;
    public final ParkingProgressViewModel viewModel;
    public final Context context;

    public ParkingProgressScreenAction(ParkingProgressViewModel parkingProgressViewModel, Context context, int i) {
        this.kind = i;
        this.viewModel = parkingProgressViewModel;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 stops the parking; every other value, 1 included, extends it.
        switch (this.kind) {
            case 0:
                this.viewModel.stopParkingPressed(this.context);
                return Unit.INSTANCE;
            default:
                this.viewModel.extendParkingPressed(this.context);
                return Unit.INSTANCE;
        }
    }
}
