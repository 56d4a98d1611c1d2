/*
 * Gives a message dialog one ActionCallback type for two permission outcomes, holding the view
 * model and the presenter that the chosen PermissionRequestViewModel static method needs.
 */
package shape.dk.okbil.pages.find.map;

import app.dialogs.MessageDialogPresenter;

import dialogs.ActionCallback;

/* Dialog action that performs a permission step and dismisses, selected by {@code id}. */
public final class PermissionActionRunnable implements ActionCallback {
    public final int id;
    public final PermissionRequestViewModel viewModel;
    public final MessageDialogPresenter presenter;

    public PermissionActionRunnable(PermissionRequestViewModel permissionRequestViewModel, MessageDialogPresenter messageDialogPresenter, int i) {
        this.id = i;
        this.viewModel = permissionRequestViewModel;
        this.presenter = messageDialogPresenter;
    }

    @Override // dialogs.ActionCallback
    public final void execute() {
        switch (this.id) {
            case 0:
                PermissionRequestViewModel.openGpsSettingsAndDismiss(this.viewModel, this.presenter);
                return;
            // Any id other than 0 requests the location permission; only 0 opens the GPS settings,
            // and both paths pass the view model and the presenter along.
            default:
                PermissionRequestViewModel.requestLocationPermissionAndDismiss(this.viewModel, this.presenter);
                return;
        }
    }
}
