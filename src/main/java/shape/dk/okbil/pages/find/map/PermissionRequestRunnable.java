/*
 * Gives dialogs one ActionCallback type for two dismissal actions in PermissionRequestViewModel;
 * it keeps only the presenter, because neither action takes the view model.
 */
package shape.dk.okbil.pages.find.map;

import app.dialogs.MessageDialogPresenter;

import dialogs.ActionCallback;

/* Dialog action that dismisses a permission request, selected by {@code id}. */
public final class PermissionRequestRunnable implements ActionCallback {
    public final int id;
    public final MessageDialogPresenter presenter;

    public PermissionRequestRunnable(MessageDialogPresenter messageDialogPresenter, int i) {
        this.id = i;
        this.presenter = messageDialogPresenter;
    }

    @Override // dialogs.ActionCallback
    public final void execute() {
        switch (this.id) {
            case 0:
                PermissionRequestViewModel.dismissGpsRequest(this.presenter);
                return;
            // Every id except 0 maps to the location request dismissal, so 0 is the only way to
            // reach the GPS one.
            default:
                PermissionRequestViewModel.dismissLocationRequest(this.presenter);
                return;
        }
    }
}
