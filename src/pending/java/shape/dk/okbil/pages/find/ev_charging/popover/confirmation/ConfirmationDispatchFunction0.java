/*
 * Holds no captured state, so the index alone picks a static target, and that target's return
 * value becomes the result of invoke. Indexes 0 to 12 call helpers in
 * CleverConfirmationBottomSheetKt and EVChargingConfirmationScreenKt. Index 13 and any other value
 * call EVChargingConfirmationVM.createTrackingProvider.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.confirmation;

import kotlin.jvm.functions.Function0;

// Compose 0-arg dispatch via switch (confirmation screen)
public final class ConfirmationDispatchFunction0 implements Function0 {

    public final int index;

    public ConfirmationDispatchFunction0(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return CleverConfirmationBottomSheetKt.noOpAction();
            case 1:
                return CleverConfirmationBottomSheetKt.noOpPreviewAction();
            // Index order does not follow the numeric suffixes: indexes 2 to 7 map to
            // confirmationPreviewNoOp suffixes 5, 2, 4, 3, 0 and 1, and indexes 8 to 12 map to
            // evContentNoOp suffixes 0, 4, 1, 2 and 3.
            case 2:
                return EVChargingConfirmationScreenKt.confirmationPreviewNoOp5();
            case 3:
                return EVChargingConfirmationScreenKt.confirmationPreviewNoOp2();
            case 4:
                return EVChargingConfirmationScreenKt.confirmationPreviewNoOp4();
            case 5:
                return EVChargingConfirmationScreenKt.confirmationPreviewNoOp3();
            case 6:
                return EVChargingConfirmationScreenKt.confirmationPreviewNoOp0();
            case 7:
                return EVChargingConfirmationScreenKt.confirmationPreviewNoOp1();
            case 8:
                return EVChargingConfirmationScreenKt.evContentNoOp0();
            case 9:
                return EVChargingConfirmationScreenKt.evContentNoOp4();
            case 10:
                return EVChargingConfirmationScreenKt.evContentNoOp1();
            case 11:
                return EVChargingConfirmationScreenKt.evContentNoOp2();
            case 12:
                return EVChargingConfirmationScreenKt.evContentNoOp3();
            default:
                return EVChargingConfirmationVM.createTrackingProvider();
        }
    }
}
