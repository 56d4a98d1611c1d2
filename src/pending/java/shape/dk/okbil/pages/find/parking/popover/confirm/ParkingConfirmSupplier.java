package shape.dk.okbil.pages.find.parking.popover.confirm;

import kotlin.jvm.functions.Function0;

import shape.dk.okbil.pages.find.parking.popover.pricing.LPRParkingPriceInfoKt;
import shape.dk.okbil.pages.find.parking.popover.productselection.ComposableSingletons$ParkingProductSelectionScreenKt;
import shape.dk.okbil.pages.find.parking.popover.productselection.ParkingDayAndTimeUIKt;
import shape.dk.okbil.pages.find.parking.popover.productselection.ParkingInfoBottomSheetKt;
import shape.dk.okbil.pages.find.parking.popover.productselection.ParkingProductSelectionScreenKt;
import shape.dk.okbil.pages.find.parking.popover.productselection.ParkingProductSelectionViewModel;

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
        // Indexes 0 to 28 each map to one target. Any other value, negative ones included, falls
        // to ParkingProductSelectionViewModel.callback1, so a wrong index gives that result
        // instead of throwing.
        switch (this.caseIndex) {
            case 0: return ParkingConfirmScreenKt.callback1();
            case 1: return ParkingConfirmScreenKt.callback2();
            case 2: return ParkingConfirmScreenKt.callback3();
            case 3: return ParkingConfirmScreenKt.callback4();
            case 4: return ParkingConfirmScreenKt.callback5();
            case 5: return ParkingConfirmScreenKt.callback6();
            case 6: return ParkingConfirmScreenKt.callback7();
            case 7: return ParkingConfirmScreenKt.callback8();
            case 8: return ParkingConfirmViewModel.callback1();
            case 9: return ParkingConfirmViewModel.callback2();
            case 10: return ParkingConfirmViewModel.callback3();
            case 11: return ParkingConfirmViewModel.callback4();
            case 12: return ParkingConfirmationInfoKt.callback();
            case 13: return LPRParkingPriceInfoKt.callback();
            case 14: return ComposableSingletons$ParkingProductSelectionScreenKt.callback();
            case 15: return ParkingDayAndTimeUIKt.callback();
            case 16: return ParkingInfoBottomSheetKt.callback();
            case 17: return ParkingProductSelectionScreenKt.callback1();
            case 18: return ParkingProductSelectionScreenKt.callback2();
            case 19: return ParkingProductSelectionScreenKt.callback3();
            case 20: return ParkingProductSelectionScreenKt.callback4();
            case 21: return ParkingProductSelectionScreenKt.callback5();
            case 22: return ParkingProductSelectionScreenKt.callback6();
            case 23: return ParkingProductSelectionScreenKt.callback7();
            case 24: return ParkingProductSelectionScreenKt.callback8();
            case 25: return ParkingProductSelectionScreenKt.callback9();
            case 26: return ParkingProductSelectionScreenKt.callback10();
            case 27: return ParkingProductSelectionScreenKt.callback11();
            case 28: return ParkingProductSelectionScreenKt.callback12();
            default: return ParkingProductSelectionViewModel.callback1();
        }
    }
}
