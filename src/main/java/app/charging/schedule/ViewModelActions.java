/*
 * A Function0 that runs one of three ViewModel actions, chosen by classId. Case 0 asks the
 * ViewModel to dismiss, passing a ServiceFactory2 built with 9. Case 1 launches a
 * ScheduleLoadCoroutine in the ViewModel scope with integer argument 2. Any other id replaces
 * uiState with a copy of its current page.
 */
package app.charging.schedule;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import app.services.factory.ServiceFactory2;

import coroutinescope.CoroutineLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelActions implements Function0 {
    public final int classId;
    public final ChargingSessionViewModel viewModel;

    public ViewModelActions(ChargingSessionViewModel chargingScheduleViewModel, int classId) {
        this.classId = classId;
        this.viewModel = chargingScheduleViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int id = this.classId;
        ChargingSessionViewModel chargingScheduleViewModel = this.viewModel;
        switch (id) {
            case 0:
                chargingScheduleViewModel.onDismiss(new ServiceFactory2(9));
                return Unit.INSTANCE;
            case 1:
                // Dereferences the ViewModel so a null value fails before the launch.
                chargingScheduleViewModel.getClass();
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(chargingScheduleViewModel), null, null, new ScheduleLoadCoroutine(chargingScheduleViewModel, null, 2), 3);
                return Unit.INSTANCE;
            default:
                MutableState uiState = chargingScheduleViewModel.getUiState();
                // Writes a copy of the current page back to uiState; the cast assumes uiState
                // always holds an RennoFenSchedulePage.
                RennoFenSchedulePage page = (RennoFenSchedulePage) uiState.getValue();
                // Builds the copy from the page's own twelve getter values and stores the result
                // back into the same uiState.
                uiState.setValue(page.copy(page.getSaveEnabled(), page.getShowPriceError(), page.getScheduleStart(), page.getScheduleEnd(), page.getSaveButtonState(), page.getDeleteEnabled(), page.getDeleteConfirmLoading(), page.getDeleteConfirmPopupShow(), page.getDismissConfirmationType(), page.getShowStartAsNow(), page.getPriceDetails(), page.getForceDismiss()));
                return Unit.INSTANCE;
        }
    }
}
