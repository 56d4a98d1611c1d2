package shape.dk.okbil.pages.find.ev_charging.popover;

import dialogs.ButtonAction;

import app.dialogs.MessageDialogPresenter;

/**
 * Variant numbers are a contract with the code that builds these objects. Renumbering a case
 * changes which handler runs.
 */
public final class PopoverAction implements ButtonAction {
    public final int variant;
    public final MessageDialogPresenter presenter;

    public PopoverAction(MessageDialogPresenter messageDialogPresenter, int i) {
        this.variant = i;
        this.presenter = messageDialogPresenter;
    }

    @Override // dialogs.ButtonAction
    public final void execute() {
        // Cases 0 to 7 each stand for one dialog button's handler. 8 and every other value fall
        // through to RoamingChargingStationViewModel's location permission warning. Each handler
        // is the view model's button lambda { presenter.dismiss() }, which closes its dialog.
        switch (this.variant) {
            case 0:
                this.presenter.dismiss(); // EVTeldeTraViewModel: closeWarningDialog
                return;
            case 1:
                this.presenter.dismiss(); // EVChargingStationViewModel: dismissLocationWarning
                return;
            case 2:
                this.presenter.dismiss(); // EVChargingStationViewModel: dismissGpsWarning
                return;
            case 3:
                this.presenter.dismiss(); // EVChargingStationViewModel: dismissNotArrivedWarning
                return;
            case 4:
                this.presenter.dismiss(); // EVChargingStationViewModel: dismissErrorDialog
                return;
            case 5:
                this.presenter.dismiss(); // RoamingChargingStationViewModel: dismissGpsWarning
                return;
            case 6:
                this.presenter.dismiss(); // RoamingChargingStationViewModel: dismissErrorDialog
                return;
            case 7:
                this.presenter.dismiss(); // RoamingChargingStationViewModel: dismissNotArrivedWarning
                return;
            default:
                this.presenter.dismiss(); // RoamingChargingStationViewModel: dismissLocationPermissionWarning
                return;
        }
    }
}
