/*
 * Packs three no-argument actions of the distance verification bottom sheet into one Kotlin
 * Function0: selector 0 dismisses from the header, 1 runs the confirm button action and any other
 * value runs the cancel action. Each branch passes the same stored view model and sheet to a
 * static method on the sheet class and then returns Unit.
 */
package shape.dk.okbil.pages.find.parking.area;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ParkingAreaSheetActions implements Function0 {
    public final ParkingAreaDistanceVerificationViewModel viewModel;
    // Chooses which lambda body invoke() runs.
    public final int selector;
    public final ParkingAreaDistanceVerificationScreenBottomSheet sheet;

    public ParkingAreaSheetActions(ParkingAreaDistanceVerificationViewModel viewModel, ParkingAreaDistanceVerificationScreenBottomSheet sheet, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                ParkingAreaDistanceVerificationScreenBottomSheet.dismissFromHeader(viewModel, sheet);
                return Unit.INSTANCE;

            case 1:
                ParkingAreaDistanceVerificationScreenBottomSheet.confirmButtonAction(viewModel, sheet);
                return Unit.INSTANCE;

            default:
                ParkingAreaDistanceVerificationScreenBottomSheet.cancelButtonAction(viewModel, sheet);
                return Unit.INSTANCE;
        }
    }
}
