/*
 * Function0 callback that handles a back or close request on the onboarding sheet by reading the
 * back stack of the current UI state. When more than one step is stacked, it asks the sheet's view
 * model to pop a step; otherwise it dismisses the sheet itself.
 */
package app.calsalio;

import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A class representing the action to dismiss the bottom sheet. Either returns to the previous page on the stack or closes the sheet.
 */
public final class DismissSheetAction implements Function0 {
    public final int variant;
    public final AndroidAutoOnboardingBottomSheet dialog;
    public final State stateHolder;

    public DismissSheetAction(AndroidAutoOnboardingBottomSheet androidAutoOnboardingBottomSheet, State state, int i) {
        this.variant = i;
        this.dialog = androidAutoOnboardingBottomSheet;
        this.stateHolder = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both variants act the same way. A stack of [PaymentSelection, PinCode] has size 2 and
        // pops back to PaymentSelection, while a single step or an empty stack closes the sheet.
        switch (this.variant) {
            case 0:
                if (((AndroidAutoOnboardingUiState) this.stateHolder.getValue()).getBackStack().size() > 1) {
                    this.dialog.getViewModel().popOnboardingStep();
                } else {
                    this.dialog.dismiss();
                }
                return Unit.INSTANCE;
            default:
                if (((AndroidAutoOnboardingUiState) this.stateHolder.getValue()).getBackStack().size() > 1) {
                    this.dialog.getViewModel().popOnboardingStep();
                } else {
                    this.dialog.dismiss();
                }
                return Unit.INSTANCE;
        }
    }
}
