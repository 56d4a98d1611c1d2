package shape.dk.okbil.pages.find.parking.popover.productselection;

import kotlin.jvm.functions.Function0;

import shape.dk.okbil.pages.find.parking.popover.progress.CameraParkingAgreementBottomSheetKt;
import shape.dk.okbil.pages.find.parking.popover.progress.ParkingAnimationKt;
import shape.dk.okbil.pages.find.parking.popover.progress.ParkingProgressMessageWithButtonKt;
import shape.dk.okbil.pages.find.parking.popover.progress.ParkingProgressScreenKt;
import shape.dk.okbil.pages.find.parking.popover.receipt.ParkingTorriLorScreenKt;
import shape.dk.okbil.pages.frontpage.DebugMenuDropdownKt;

/**
 * Zero-argument callback chosen by caseIndex. It covers vehicle selection, end date, camera
 * parking agreement, progress, receipt and debug-menu targets. The number is the only link between
 * a call site and its target, so cases must keep their positions.
 */
public final class ParkingProductSelectionProvider implements Function0 {
    public final /* synthetic */ int caseIndex;

    public /* synthetic */ ParkingProductSelectionProvider(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 28 are explicit. Every other value, including out-of-range ones, reaches
        // DebugMenuDropdownKt.callback5.
        switch (this.caseIndex) {
            case 0: return ParkingProductSelectionViewModel.callback2();
            case 1: return ParkingVehicleSelectionLayoutKt.callback1();
            case 2: return ParkingVehicleSelectionLayoutKt.callback2();
            case 3: return ParkingVehicleSelectionLayoutKt.callback3();
            case 4: return SelectEndDateBottomSheetKt.callback1();
            case 5: return SelectEndDateBottomSheetKt.callback2();
            case 6: return CameraParkingAgreementBottomSheetKt.callback1();
            case 7: return CameraParkingAgreementBottomSheetKt.callback2();
            case 8: return CameraParkingAgreementBottomSheetKt.callback3();
            case 9: return CameraParkingAgreementBottomSheetKt.callback4();
            case 10: return CameraParkingAgreementBottomSheetKt.callback5();
            case 11: return CameraParkingAgreementBottomSheetKt.callback6();
            case 12: return CameraParkingAgreementBottomSheetKt.callback7();
            case 13: return CameraParkingAgreementBottomSheetKt.callback8();
            case 14: return ParkingAnimationKt.callback();
            case 15: return ParkingProgressMessageWithButtonKt.callback();
            case 16: return ParkingProgressScreenKt.callback1();
            case 17: return ParkingProgressScreenKt.callback2();
            case 18: return ParkingProgressScreenKt.callback3();
            case 19: return ParkingProgressScreenKt.callback4();
            case 20: return ParkingProgressScreenKt.callback5();
            case 21: return ParkingProgressScreenKt.callback6();
            case 22: return ParkingTorriLorScreenKt.callback1();
            case 23: return ParkingTorriLorScreenKt.callback2();
            case 24: return ParkingTorriLorScreenKt.callback3();
            case 25: return DebugMenuDropdownKt.callback1();
            case 26: return DebugMenuDropdownKt.callback2();
            case 27: return DebugMenuDropdownKt.callback3();
            case 28: return DebugMenuDropdownKt.callback4();
            default: return DebugMenuDropdownKt.callback5();
        }
    }
}
