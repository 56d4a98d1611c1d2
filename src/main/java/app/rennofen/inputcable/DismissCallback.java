/*
 * Runs one of four dismissal actions for an InputCableDialog, picked by classId. 0 flags the UI
 * state to show the dismiss prompt, 1 closes the dialog and notifies, and 2 only closes the
 * timeout popup through the view model. Any other value closes that popup, marks the dialog
 * confirmed, then closes and notifies. Notifying means calling every registered dismiss listener
 * with the current confirmed flag, then onDismiss when it is set.
 */
package app.rennofen.inputcable;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import shape.dk.okbil.pages.find.parking.micro_onboarding.ui_components.OnboardingActionDispatcher;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class DismissCallback implements Function0 {
    public final int classId;
    public final InputCableDialog dialog;

    public DismissCallback(InputCableDialog dialog, int classId) {
        this.classId = classId;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0: {
                // atomically switch the state to show the dismiss dialog
                MutableStateFlow state = this.dialog.viewModel.getValue().getUiState();
                Object value;
                // compareAndSet fails if another writer replaced the state between the read and
                // the write, so the loop rereads and retries until its copy lands. Mask 127 keeps
                // every field except showDismissDialog, which becomes true.
                while (!state.compareAndSet(value = state.getValue(), InputCableState.copy((InputCableState) value, null, false, true, 127))) {}
                return Unit.INSTANCE;
            }
            case 1: {
                InputCableDialog inputCableDialog = this.dialog;
                // Listeners run after dismissAllowingStateLoss, and in this branch they receive
                // whatever value confirmed already holds.
                inputCableDialog.dismissAllowingStateLoss();
                Iterator iterator = inputCableDialog.dismissListeners.iterator();
                while (iterator.hasNext()) {
                    ((Function1) iterator.next()).invoke(inputCableDialog.confirmed);
                }
                OnboardingActionDispatcher onDismiss = inputCableDialog.onDismiss;
                if (onDismiss != null) {
                    onDismiss.invoke();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                InputCableDialog inputCableDialog = this.dialog;

                inputCableDialog.viewModel.getValue().dismissTimeoutPopup();

                return Unit.INSTANCE;
            }
        }
        // Reached for every classId other than 0, 1 and 2, since the switch has no default.
        InputCableDialog inputCableDialog = this.dialog;
        inputCableDialog.viewModel.getValue().dismissTimeoutPopup();
        // Set before the listeners run, so each of them receives true.
        inputCableDialog.confirmed = true;
        inputCableDialog.dismissAllowingStateLoss();
        Iterator iterator = inputCableDialog.dismissListeners.iterator();
        while (iterator.hasNext()) {
            ((Function1) iterator.next()).invoke(inputCableDialog.confirmed);
        }
        OnboardingActionDispatcher onDismiss = inputCableDialog.onDismiss;
        if (onDismiss != null) {
            onDismiss.invoke();
        }
        return Unit.INSTANCE;
    }
}
