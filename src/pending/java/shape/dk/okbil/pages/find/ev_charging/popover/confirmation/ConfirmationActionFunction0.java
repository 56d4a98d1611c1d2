package shape.dk.okbil.pages.find.ev_charging.popover.confirmation;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

// Function0 actions of the EV charging confirmation flow
public final class ConfirmationActionFunction0 implements Function0 {

    public final int index;
    /**
     * Cast by index: an EVChargingConfirmationVM for 0 to 4, a MutableState for every other index.
     */
    public final Object captured;

    public ConfirmationActionFunction0(Object obj, int i) {
        this.index = i;
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any index outside 0 to 4 ends in hideCleverSheet. A new action needs its own case, or it
        // will hide the sheet without any error.
        switch (this.index) {
            case 0:
                return EVChargingConfirmationVM$openPaymentSelectionBottomsheet$1.onSheetDismissed((EVChargingConfirmationVM) this.captured);
            case 1:
                return EVChargingConfirmationVM$openPaymentSelectionBottomsheet$1.onAddPaymentMethodClicked((EVChargingConfirmationVM) this.captured);
            case 2:
                return EVChargingConfirmationScreenKt.openPaymentSelectionSheet((EVChargingConfirmationVM) this.captured);
            case 3:
                return EVChargingConfirmationVM.resetPinShown((EVChargingConfirmationVM) this.captured);
            case 4:
                return EVChargingConfirmationVM.dismissUnplugDialog((EVChargingConfirmationVM) this.captured);
            default:
                return EVChargingConfirmationScreenKt.hideCleverSheet((MutableState) this.captured);
        }
    }
}
