package shape.dk.okbil.pages.find.parking.popover.confirm;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback whose target is chosen by caseIndex, so one class serves many call sites
 * across the confirm and product-selection screens. Each call site depends on the numbering.
 * Inserting or reordering a case changes what every existing index returns.
 */
public final class ParkingConfirmSupplier implements Function0 {
    public final /* synthetic */ int caseIndex;

    public /* synthetic */ ParkingConfirmSupplier(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke() {
        // Every target is an empty callback (a parameter's {} default or a preview's no-op), so
        // each case returns Unit.
        // Indexes 0 to 28 each map to one target. Any other value, negative ones included, falls
        // to ParkingProductSelectionViewModel.callback1, so a wrong index gives that result
        // instead of throwing.
        switch (this.caseIndex) {
            case 0: return Unit.INSTANCE; // ParkingConfirmScreenKt: callback1
            case 1: return Unit.INSTANCE; // ParkingConfirmScreenKt: callback2
            case 2: return Unit.INSTANCE; // ParkingConfirmScreenKt: callback3
            case 3: return Unit.INSTANCE; // ParkingConfirmScreenKt: callback4
            case 4: return Unit.INSTANCE; // ParkingConfirmScreenKt: callback5
            case 5: return Unit.INSTANCE; // ParkingConfirmScreenKt: callback6
            case 6: return Unit.INSTANCE; // ParkingConfirmScreenKt: callback7
            case 7: return Unit.INSTANCE; // ParkingConfirmScreenKt: callback8
            case 8: return Unit.INSTANCE; // ParkingConfirmViewModel: callback1
            case 9: return Unit.INSTANCE; // ParkingConfirmViewModel: callback2
            case 10: return Unit.INSTANCE; // ParkingConfirmViewModel: callback3
            case 11: return Unit.INSTANCE; // ParkingConfirmViewModel: callback4
            case 12: return Unit.INSTANCE; // ParkingConfirmationInfoKt: callback
            case 13: return Unit.INSTANCE; // LPRParkingPriceInfoKt: callback
            case 14: return Unit.INSTANCE; // ParkingProductSelectionScreenKt: callback
            case 15: return Unit.INSTANCE; // ParkingDayAndTimeUIKt: callback
            case 16: return Unit.INSTANCE; // ParkingInfoBottomSheetKt: callback
            case 17: return Unit.INSTANCE; // ParkingProductSelectionScreenKt: callback1
            case 18: return Unit.INSTANCE; // ParkingProductSelectionScreenKt: callback2
            case 19: return Unit.INSTANCE; // ParkingProductSelectionScreenKt: callback3
            case 20: return Unit.INSTANCE; // ParkingProductSelectionScreenKt: callback4
            case 21: return Unit.INSTANCE; // ParkingProductSelectionScreenKt: callback5
            case 22: return Unit.INSTANCE; // ParkingProductSelectionScreenKt: callback6
            case 23: return Unit.INSTANCE; // ParkingProductSelectionScreenKt: callback7
            case 24: return Unit.INSTANCE; // ParkingProductSelectionScreenKt: callback8
            case 25: return Unit.INSTANCE; // ParkingProductSelectionScreenKt: callback9
            case 26: return Unit.INSTANCE; // ParkingProductSelectionScreenKt: callback10
            case 27: return Unit.INSTANCE; // ParkingProductSelectionScreenKt: callback11
            case 28: return Unit.INSTANCE; // ParkingProductSelectionScreenKt: callback12
            default: return Unit.INSTANCE; // ParkingProductSelectionViewModel: callback1
        }
    }
}
