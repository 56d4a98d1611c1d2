/*
 * Feeds single values from the product-selection flow back into the captured
 * ParkingProductSelectionProviderViewModel. Variant 0 takes a SuggestedParkingDuration, 1 a
 * PreferredPaymentMethodStatus, and any other variant an Integer passed on as the selected number.
 * Each branch returns Unit.
 */
package shape.dk.okbil.pages.find.parking.popover;

import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodStatus;
import dk.brarono.parkingkit.entities.SuggestedParkingDuration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ParkingProductSelectionCallback implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int variant;
    /**
     * The same view model receives all three kinds of update.
     */
    public final ParkingProductSelectionProviderViewModel $model;

    public ParkingProductSelectionCallback(ParkingProductSelectionProviderViewModel parkingProductSelectionProviderViewModel, int i) {
        this.variant = i;
        this.$model = parkingProductSelectionProviderViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                SuggestedParkingDuration it = (SuggestedParkingDuration) obj;
                ParkingProductSelectionProviderViewModel.onSuggestedParkingDuration(this.$model, it);
                return Unit.INSTANCE;
            case 1:
                ParkingProductSelectionProviderViewModel.onPreferredPaymentMethodStatus(this.$model, (PreferredPaymentMethodStatus) obj);
                return Unit.INSTANCE;
            default:
                // Unboxing to int means a null argument throws NullPointerException here and a
                // non-Integer throws ClassCastException.
                int intValue = (Integer) obj;
                ParkingProductSelectionProviderViewModel.onNumberSelected(this.$model, intValue);
                return Unit.INSTANCE;
        }
    }
}
