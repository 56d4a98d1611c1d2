/*
 * Routes a dialog button press to the location permission view model by calling one of its static
 * handlers with the stored view model. The int set in the constructor decides which handler runs.
 */
package shape.dk.okbil.pages.find.permissions;

import dialogs.ButtonAction;

public final class LocationPermissionRequestAction implements ButtonAction {
    public final int kind;
    public final LocationPermissionRequestViewModel viewModel;

    @Override // dialogs.ButtonAction
    public final void execute() {
        // 0 picks the no-thanks handler; any other value, 1 included, picks enable location.
        switch (this.kind) {
            case 0:
                LocationPermissionRequestViewModel.onNoThanksClick(this.viewModel);
                return;
            default:
                LocationPermissionRequestViewModel.onEnableLocationClick(this.viewModel);
                return;
        }
    }

    public LocationPermissionRequestAction(LocationPermissionRequestViewModel locationPermissionRequestViewModel, int i) {
        this.kind = i;
        this.viewModel = locationPermissionRequestViewModel;
    }
}
