/*
 * Stands in for several no-argument callbacks of the EV charging confirmation flow: the index
 * fixed at construction picks which target runs when invoke is called, and the captured object is
 * handed to that target. Indexes 0 to 4 treat the capture as an EVChargingConfirmationVM, while
 * any other index treats it as a MutableState. Every branch returns Unit.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.confirmation;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Function0 actions of the EV charging confirmation flow
public final class ConfirmationActionFunction0 implements Function0 {

    public final int index;
    /**
     * Its runtime type must fit the index, because a mismatch throws ClassCastException when
     * invoke runs, not at construction.
     */
    public final Object captured;

    public ConfirmationActionFunction0(Object obj, int i) {
        this.index = i;
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                EVChargingConfirmationVM.onSheetDismissed((EVChargingConfirmationVM) this.captured);
                return Unit.INSTANCE;
            case 1:
                EVChargingConfirmationVM.onAddPaymentMethodClicked((EVChargingConfirmationVM) this.captured);
                return Unit.INSTANCE;
            case 2:
                EVChargingConfirmationScreenKt.openPaymentSelectionSheet((EVChargingConfirmationVM) this.captured);
                return Unit.INSTANCE;
            case 3:
                EVChargingConfirmationVM.resetPinShown((EVChargingConfirmationVM) this.captured);
                return Unit.INSTANCE;
            case 4:
                EVChargingConfirmationVM.dismissUnplugDialog((EVChargingConfirmationVM) this.captured);
                return Unit.INSTANCE;
            default:
                EVChargingConfirmationScreenKt.hideCleverSheet((MutableState) this.captured);
                return Unit.INSTANCE;
        }
    }
}
