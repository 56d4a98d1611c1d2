/*
 * Maps a dialog button press to one of two GPS permission view model handlers. An int fixed at
 * construction picks the handler, and the stored view model is passed to that static method.
 */
package shape.dk.okbil.pages.find.permissions;

import dialogs.ButtonAction;

public final class GPSPermissionRequestAction implements ButtonAction {
    public final int kind;
    public final GPSPermissionRequestViewModel viewModel;

    @Override // dialogs.ButtonAction
    public final void execute() {
        // Only 0 declines; any other value enables location.
        switch (this.kind) {
            case 0:
                GPSPermissionRequestViewModel.onNoThanksClick(this.viewModel);
                return;
            default:
                GPSPermissionRequestViewModel.onEnableLocationClick(this.viewModel);
                return;
        }
    }

    public GPSPermissionRequestAction(GPSPermissionRequestViewModel gPSPermissionRequestViewModel, int i) {
        this.kind = i;
        this.viewModel = gPSPermissionRequestViewModel;
    }
}
