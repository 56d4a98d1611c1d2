package shape.dk.okbil.pages.find.parking.popover.productselection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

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
        // Every target is an empty callback (a parameter's {} default or a preview's no-op), so
        // each case returns Unit.
        // Indexes 0 to 28 are explicit. Every other value, including out-of-range ones, reaches
        // DebugMenuDropdownKt.callback5.
        switch (this.caseIndex) {
            case 0: return Unit.INSTANCE; // ParkingProductSelectionViewModel: callback2
            case 1: return Unit.INSTANCE; // ParkingVehicleSelectionLayoutKt: callback1
            case 2: return Unit.INSTANCE; // ParkingVehicleSelectionLayoutKt: callback2
            case 3: return Unit.INSTANCE; // ParkingVehicleSelectionLayoutKt: callback3
            case 4: return Unit.INSTANCE; // SelectEndDateBottomSheetKt: callback1
            case 5: return Unit.INSTANCE; // SelectEndDateBottomSheetKt: callback2
            case 6: return Unit.INSTANCE; // CameraParkingAgreementBottomSheetKt: callback1
            case 7: return Unit.INSTANCE; // CameraParkingAgreementBottomSheetKt: callback2
            case 8: return Unit.INSTANCE; // CameraParkingAgreementBottomSheetKt: callback3
            case 9: return Unit.INSTANCE; // CameraParkingAgreementBottomSheetKt: callback4
            case 10: return Unit.INSTANCE; // CameraParkingAgreementBottomSheetKt: callback5
            case 11: return Unit.INSTANCE; // CameraParkingAgreementBottomSheetKt: callback6
            case 12: return Unit.INSTANCE; // CameraParkingAgreementBottomSheetKt: callback7
            case 13: return Unit.INSTANCE; // CameraParkingAgreementBottomSheetKt: callback8
            case 14: return Unit.INSTANCE; // ParkingAnimationKt: callback
            case 15: return Unit.INSTANCE; // ParkingProgressMessageWithButtonKt: callback
            case 16: return Unit.INSTANCE; // ParkingProgressScreenKt: callback1
            case 17: return Unit.INSTANCE; // ParkingProgressScreenKt: callback2
            case 18: return Unit.INSTANCE; // ParkingProgressScreenKt: callback3
            case 19: return Unit.INSTANCE; // ParkingProgressScreenKt: callback4
            case 20: return Unit.INSTANCE; // ParkingProgressScreenKt: callback5
            case 21: return Unit.INSTANCE; // ParkingProgressScreenKt: callback6
            case 22: return Unit.INSTANCE; // ParkingTorriLorScreenKt: callback1
            case 23: return Unit.INSTANCE; // ParkingTorriLorScreenKt: callback2
            case 24: return Unit.INSTANCE; // ParkingTorriLorScreenKt: callback3
            case 25: return Unit.INSTANCE; // DebugMenuDropdownKt: callback1
            case 26: return Unit.INSTANCE; // DebugMenuDropdownKt: callback2
            case 27: return Unit.INSTANCE; // DebugMenuDropdownKt: callback3
            case 28: return Unit.INSTANCE; // DebugMenuDropdownKt: callback4
            default: return Unit.INSTANCE; // DebugMenuDropdownKt: callback5
        }
    }
}
