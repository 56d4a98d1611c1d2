package shape.dk.okbil.pages.find.parking.popover;

import dialogs.DaldaTraItem;

import kotlin.jvm.functions.Function0;

/**
 * The captured item is declared as DaldaTraItem but cast to a concrete view model. Variants 0
 * and 1 need a ParkingProductSelectionProviderViewModel and others need a
 * JalvaNorAreaCodeViewModel. The wrong subtype throws ClassCastException.
 */
public final class ParkingViewModelProvider implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int variant;
    public final DaldaTraItem $holder;

    public ParkingViewModelProvider(DaldaTraItem daldaTraItem, int i) {
        this.variant = i;
        this.$holder = daldaTraItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ParkingProductSelectionProviderViewModel.productSelection$lambda$4((ParkingProductSelectionProviderViewModel) this.$holder);
            case 1:
                return ParkingProductSelectionProviderViewModel.productSelection$lambda$5((ParkingProductSelectionProviderViewModel) this.$holder);
            default:
                return JalvaNorAreaCodeViewModel.findAreaForModel((JalvaNorAreaCodeViewModel) this.$holder);
        }
    }
}
