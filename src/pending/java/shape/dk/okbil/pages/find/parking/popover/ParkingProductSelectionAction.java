/*
 * Captures a ParkingProductSelectionProviderViewModel and a View into a no-argument callback. The
 * variant picks one of three productSelection lambda methods, and invoke() returns that method's
 * result as is. Both captured values go to every target.
 */
package shape.dk.okbil.pages.find.parking.popover;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ParkingProductSelectionAction implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int variant;
    public final ParkingProductSelectionProviderViewModel $model;
    public final View $view;

    /**
     * The View is passed through untouched to whichever lambda the variant selects.
     */
    public ParkingProductSelectionAction(ParkingProductSelectionProviderViewModel parkingProductSelectionProviderViewModel, View view, int i) {
        this.variant = i;
        this.$model = parkingProductSelectionProviderViewModel;
        this.$view = view;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ParkingProductSelectionProviderViewModel.productSelection$lambda$1(this.$model, this.$view);
            case 1:
                return ParkingProductSelectionProviderViewModel.productSelection$lambda$2(this.$model, this.$view);
            // Every variant except 0 and 1 ends here, including negatives.
            default:
                return ParkingProductSelectionProviderViewModel.productSelection$lambda$3(this.$model, this.$view);
        }
    }
}
