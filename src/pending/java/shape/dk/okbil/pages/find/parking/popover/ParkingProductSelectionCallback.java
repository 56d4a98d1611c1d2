package shape.dk.okbil.pages.find.parking.popover;

import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodStatus;
import dk.brarono.parkingkit.entities.SuggestedParkingDuration;

import kotlin.jvm.functions.Function1;

/**
 * Forwards one argument to the captured view model. Variant 0 takes a SuggestedParkingDuration, 1
 * takes a PreferredPaymentMethodStatus, and any other value takes an Integer for onNumberSelected.
 */
public final class ParkingProductSelectionCallback implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int variant;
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
                return ParkingProductSelectionProviderViewModel.onSuggestedParkingDuration(this.$model, it);
            case 1:
                return ParkingProductSelectionProviderViewModel.onPreferredPaymentMethodStatus(this.$model, (PreferredPaymentMethodStatus) obj);
            default:
                // Unboxing throws NullPointerException on a null value.
                int intValue = (Integer) obj;
                return ParkingProductSelectionProviderViewModel.onNumberSelected(this.$model, intValue);
        }
    }
}
