/*
 * Runs one action on a FavoriteLocationDetailViewModel, chosen by a fixed index, when invoked as a
 * no-argument Kotlin function. Indices 0 to 2 toggle the notification and 3 dismisses. Index 4
 * refreshes the state, stops the dialog's loading and marks the dialog hidden; 5 and any index
 * outside 0 to 6 do the same without hiding it. Index 6 dismisses the popover and marks the dialog
 * hidden without a refresh. Every branch returns Unit.
 */
package app.favoritelocations;

import androidx.databinding.ObservableBoolean;

import app.dialogs.MessageDialogPresenter;
import dialogs.MessageDialogViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelActionCallback implements Function0 {
    public final int index;
    public final FavoriteLocationDetailViewModel viewModel;

    public ViewModelActionCallback(FavoriteLocationDetailViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Cases 0, 1 and 2 are identical, as are 5 and default; giving one of them its own
        // behaviour means editing only that case.
        switch (index) {
            case 0:
                viewModel.toggleNotification();
                return Unit.INSTANCE;
            case 1:
                viewModel.toggleNotification();
                return Unit.INSTANCE;
            case 2:
                viewModel.toggleNotification();
                return Unit.INSTANCE;
            case 3:
                viewModel.onDismiss();
                return Unit.INSTANCE;
            case 4:
                {
                    FavoriteLocationDetailViewModel detailViewModel = viewModel;
                    // updateState runs before stopLoading, so the refreshed state is in place by
                    // the time the loading indicator is cleared.
                    detailViewModel.updateState();
                    MessageDialogViewModel dialogViewModel = detailViewModel.dialogViewModel;
                    if (dialogViewModel != null) {
                        dialogViewModel.stopLoading();
                    }
                    // dialogViewModel and dialogShown are read as fields and may be null; each is
                    // checked on its own, so a missing dialog view model still lets the shown flag
                    // be reset.
                    ObservableBoolean dialogShown = detailViewModel.dialogShown;
                    if (dialogShown != null) {
                        dialogShown.set(false);
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    FavoriteLocationDetailViewModel detailViewModel = viewModel;
                    detailViewModel.updateState();
                    MessageDialogViewModel dialogViewModel = detailViewModel.dialogViewModel;
                    if (dialogViewModel != null) {
                        dialogViewModel.stopLoading();
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    FavoriteLocationDetailViewModel detailViewModel = viewModel;
                    // Unlike 4 and 5, this branch calls neither updateState nor stopLoading, so
                    // any loading in the dialog is left as it was.
                    MessageDialogPresenter messageDialogPresenter = detailViewModel.popoverState;
                    if (messageDialogPresenter != null) {
                        messageDialogPresenter.dismiss();
                    }
                    ObservableBoolean dialogShown = detailViewModel.dialogShown;
                    if (dialogShown != null) {
                        dialogShown.set(false);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    FavoriteLocationDetailViewModel detailViewModel = viewModel;
                    detailViewModel.updateState();
                    MessageDialogViewModel dialogViewModel = detailViewModel.dialogViewModel;
                    if (dialogViewModel != null) {
                        dialogViewModel.stopLoading();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
