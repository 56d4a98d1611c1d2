/*
 * A Function0 that runs one of four dialog actions, chosen by classId. Cases 0 and 2 launch a
 * ScheduleLoadCoroutine in the ViewModel scope with different integer arguments (1 and 3). Case 1
 * launches a SwitchingSuspendAction that is given a callback to dismiss the dialog. Any other id
 * dismisses the dialog at once and then runs onFinished.
 */
package app.charging.schedule;

import androidx.lifecycle.ViewModelKt;

import app.compose.CallbackInvoker;
import actions.SwitchingSuspendAction;

import coroutinescope.CoroutineLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScheduleDialogActions implements Function0 {
    public final int classId;
    public final RennoFenScheduleDialog dialog;

    public ScheduleDialogActions(RennoFenScheduleDialog rennoFenScheduleDialog, int classId) {
        this.classId = classId;
        this.dialog = rennoFenScheduleDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int id = this.classId;
        RennoFenScheduleDialog rennoFenScheduleDialog = this.dialog;
        switch (id) {
            case 0: {
                ChargingSessionViewModel viewModel = rennoFenScheduleDialog.getViewModel();
                // Dereferences the ViewModel, so a null value fails here before any coroutine is
                // launched.
                viewModel.getClass();
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new ScheduleLoadCoroutine(viewModel, null, 1), 3);
                return Unit.INSTANCE;
            }
            case 1: {
                ChargingSessionViewModel viewModel = rennoFenScheduleDialog.getViewModel();
                // Wraps a reference to this dialog's dismissAllowingStateLoss, named with its JVM
                // signature, so the suspend action can close the dialog when it chooses.
                CallbackInvoker callbackInvoker = new CallbackInvoker(0, rennoFenScheduleDialog, RennoFenScheduleDialog.class, "dismissAllowingStateLoss", "dismissAllowingStateLoss()V", 0, 7);
                viewModel.getClass();
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new SwitchingSuspendAction(viewModel, (Function0) callbackInvoker, null, 6), 3);
                return Unit.INSTANCE;
            }
            case 2: {
                ChargingSessionViewModel viewModel = rennoFenScheduleDialog.getViewModel();
                viewModel.getClass();
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new ScheduleLoadCoroutine(viewModel, null, 3), 3);
                return Unit.INSTANCE;
            }
            // Dismisses first and only then calls onFinished, so the callback runs after the
            // dismissal has been requested.
            default:
                rennoFenScheduleDialog.dismissAllowingStateLoss();
                rennoFenScheduleDialog.getOnFinished().invoke();
                return Unit.INSTANCE;
        }
    }
}
