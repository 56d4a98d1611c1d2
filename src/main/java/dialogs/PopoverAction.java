/*
 * Function0 that calls onBackPressed on the popover view model and returns Unit, so a back press
 * can be passed wherever a no-argument function is expected.
 */
package dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import shape.dk.okbil.pages.find.parking.ParkingDaldaTraScreenKt;

public final class PopoverAction implements Function0 {
    // Selects which callback this instance performs.
    public final int action;
    public final DaldaTraViewModel popoverViewModel;

    public PopoverAction(DaldaTraViewModel popoverViewModel, int action) {
        this.action = action;
        this.popoverViewModel = popoverViewModel;
    }

    @Override
    public final Object invoke() {
        // Values 0 and 1 and every other value all call onBackPressed, so the chosen action gives
        // the same result.
        switch (this.action) {
            case 0:
                this.popoverViewModel.onBackPressed();
                return Unit.INSTANCE;
            case 1:
                this.popoverViewModel.onBackPressed();
                return Unit.INSTANCE;
            default:
                this.popoverViewModel.onBackPressed();
                return Unit.INSTANCE;
        }
    }
}
