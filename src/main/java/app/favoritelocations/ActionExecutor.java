/*
 * Runs one of two actions on a FavoriteLocationDetailViewModel when a dialog callback fires: index
 * 0 dismisses the popover, and any other index starts deleting the shown favorite location.
 */
package app.favoritelocations;

import app.dialogs.MessageDialogPresenter;
import dialogs.ActionCallback;
import dialogs.MessageDialogViewModel;

public final class ActionExecutor implements ActionCallback {
    public final int index;
    public final FavoriteLocationDetailViewModel viewModel;

    public ActionExecutor(FavoriteLocationDetailViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final void execute() {
        // A null presenter or dialog view model is skipped without error; the delete branch still
        // sets the loading flag and sends the request.
        switch (index) {
            case 0:
                {
                    MessageDialogPresenter messageDialogPresenter = viewModel.getPopoverState();
                    if (messageDialogPresenter != null) {
                        messageDialogPresenter.dismiss();
                    }
                    return;
                }
            default:
                {
                    FavoriteLocationDetailViewModel detailViewModel = viewModel;
                    MessageDialogViewModel dialogViewModel = detailViewModel.getDialogViewModel();
                    if (dialogViewModel != null) {
                        dialogViewModel.startLoading();
                    }
                    // Loading is set before deleteFavoriteLocation is called, so the UI shows
                    // progress from the moment the request starts.
                    detailViewModel.getLoading().set(Boolean.TRUE);
                    // Success goes to FavoriteLocationDetailCallback index 4, failure to index 5,
                    // both on the same view model. The details component deletes the location the
                    // card shows.
                    detailViewModel.getDetailsPageComponent().deleteFavoriteLocation(detailViewModel.getFavoriteLocation()).onMainValue(new FavoriteLocationDetailCallback(detailViewModel, null, 4)).onMainError(new FavoriteLocationDetailCallback(detailViewModel, null, 5));
                    return;
                }
        }
    }
}
