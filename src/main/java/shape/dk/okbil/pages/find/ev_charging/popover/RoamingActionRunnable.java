/*
 * Runs one of two roaming-station dialog actions through ActionCallback, passing the view model
 * and dialog presenter captured at construction.
 */
package shape.dk.okbil.pages.find.ev_charging.popover;

import dialogs.ActionCallback;

import app.dialogs.MessageDialogPresenter;

public final class RoamingActionRunnable implements ActionCallback {
    public final RoamingChargingStationViewModel viewModel;
    public final int kind;
    public final MessageDialogPresenter presenter;

    public RoamingActionRunnable(RoamingChargingStationViewModel roamingChargingStationViewModel, MessageDialogPresenter messageDialogPresenter, int i) {
        this.kind = i;
        this.viewModel = roamingChargingStationViewModel;
        this.presenter = messageDialogPresenter;
    }

    @Override
    public final void execute() {
        // Only kind 0 requests GPS settings; every other value, 1 or otherwise, accepts the
        // location-permission warning, since default catches all kinds but 0.
        switch (this.kind) {
            default:
                RoamingChargingStationViewModel.onLocationPermissionWarningAccepted(this.viewModel, this.presenter);
                return;
            case 0:
                RoamingChargingStationViewModel.onGpsSettingsRequested(this.viewModel, this.presenter);
                return;
        }
    }
}
