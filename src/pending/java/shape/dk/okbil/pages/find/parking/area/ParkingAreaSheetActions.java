package shape.dk.okbil.pages.find.parking.area;

import kotlin.jvm.functions.Function0;

/**
 * Three sheet callbacks share this class and use the same view model and sheet: selector 0
 * dismisses from the header, 1 confirms, and any other value cancels.
 */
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
                return ParkingAreaDistanceVerificationScreenBottomSheet.dismissFromHeader(viewModel, sheet);

            case 1:
                return ParkingAreaDistanceVerificationScreenBottomSheet.confirmButtonAction(viewModel, sheet);

            // Any selector other than 0 or 1, including a negative one, runs the cancel action.
            default:
                return ParkingAreaDistanceVerificationScreenBottomSheet.cancelButtonAction(viewModel, sheet);
        }
    }
}
