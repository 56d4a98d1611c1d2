package shape.dk.okbil.pages.find.ev_charging.popover;

import navigation.Command;

import app.dialogs.MessageDialogPresenter;

/**
 * Variant numbers are a contract with the code that builds these objects. Renumbering a case
 * changes which handler runs.
 */
public final class PopoverAction implements Command {
    public final int variant;
    public final MessageDialogPresenter presenter;

    public PopoverAction(MessageDialogPresenter messageDialogPresenter, int i) {
        this.variant = i;
        this.presenter = messageDialogPresenter;
    }

    @Override // navigation.Command
    public final void execute() {
        // Cases 0 to 7 each call one handler. 8 and every other value fall through to
        // RoamingChargingStationViewModel.dismissLocationPermissionWarning. Every variant takes
        // the same MessageDialogPresenter, so no cast can fail.
        switch (this.variant) {
            case 0:
                EVTeldeTraViewModel.closeWarningDialog(this.presenter);
                return;
            case 1:
                EVChargingStationViewModel.dismissLocationWarning(this.presenter);
                return;
            case 2:
                EVChargingStationViewModel.dismissGpsWarning(this.presenter);
                return;
            case 3:
                EVChargingStationViewModel.dismissNotArrivedWarning(this.presenter);
                return;
            case 4:
                EVChargingStationViewModel.dismissErrorDialog(this.presenter);
                return;
            case 5:
                RoamingChargingStationViewModel.dismissGpsWarning(this.presenter);
                return;
            case 6:
                RoamingChargingStationViewModel.dismissErrorDialog(this.presenter);
                return;
            case 7:
                RoamingChargingStationViewModel.dismissNotArrivedWarning(this.presenter);
                return;
            default:
                RoamingChargingStationViewModel.dismissLocationPermissionWarning(this.presenter);
                return;
        }
    }
}
