/*
 * Kotlin no-argument callback that runs one of five dialog and sheet actions on a product confirm
 * view model, chosen by an integer code fixed at construction. Codes 0 to 3 first dismiss the
 * model's card dialog if one exists; 1 and 3 then also close the payment method or vehicle bottom
 * sheet; any other code closes the PIN code sheet through the view state flow. Every path returns
 * Unit.INSTANCE as the Function0 result.
 */
package app.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.dialogs.MessageDialogPresenter;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class VehicleSheetAction implements Function0 {
    /**
     * Selects the branch in invoke; values outside 0 to 3, such as 4 or -1, all reach the default
     * branch.
     */
    public final int action;
    public final JalveRexProductConfirmViewModel viewModel;

    public VehicleSheetAction(JalveRexProductConfirmViewModel viewModel, int action) {
        this.action = action;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            // Codes 0 and 2 behave the same: a null dialog is skipped and nothing else changes.
            case 0:
                {
                    MessageDialogPresenter dialogPresenter = viewModel.getCardDialog();
                    if (dialogPresenter != null) {
                        dialogPresenter.dismiss();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    JalveRexProductConfirmViewModel model = viewModel;
                    MessageDialogPresenter dialogPresenter = model.getCardDialog();
                    if (dialogPresenter != null) {
                        dialogPresenter.dismiss();
                    }
                    // Runs after the dismiss, so the current dialog is closed before the payment
                    // method sheet closes (as code 3 closes the vehicle sheet).
                    model.onDismissSelectPaymentMethodBottomSheet();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    MessageDialogPresenter dialogPresenter = viewModel.getCardDialog();
                    if (dialogPresenter != null) {
                        dialogPresenter.dismiss();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    JalveRexProductConfirmViewModel model = viewModel;
                    MessageDialogPresenter dialogPresenter = model.getCardDialog();
                    if (dialogPresenter != null) {
                        dialogPresenter.dismiss();
                    }
                    model.onDismissSelectVehicleBottomSheet();
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The flow is read through a raw type, so each value is cast to
                    // WashProductConfirmUIState; the copy keeps every field but sets the last
                    // argument to false, and a failed compareAndSet rereads the newer value.
                    MutableStateFlow stateFlow = viewModel.getViewState();
                    WashProductConfirmUIState value;
                    // Retry until the updated UI state, with the PIN code sheet closed, is stored
                    // atomically
                    do {
                        value = (WashProductConfirmUIState) stateFlow.getValue();
                    } while (!stateFlow.compareAndSet(value, value.copy(value.getStationName(), value.getSwipeButtonTextRes(), value.getProductConfirmInfo(), value.getPaymentConfirmState(), value.getPaymentMethodState(), value.getVehicleState(), value.getSwipeConfirmButtonState(), value.getSwipeConfirmButtonYTranslation(), value.getSelectVehicleState(), value.getSelectPaymentMethodStateViewModel(), false)));
                    return Unit.INSTANCE;
                }
        }
    }
}
