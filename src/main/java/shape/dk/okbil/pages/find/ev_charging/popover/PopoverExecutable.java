/*
 * Runs a dialog confirmation action through ActionCallback, dispatching on kind either to a
 * charging-station view model handler or to a close-and-finish step.
 */
package shape.dk.okbil.pages.find.ev_charging.popover;

import dialogs.ActionCallback;

import kotlin.jvm.functions.Function0;

import app.dialogs.MessageDialogPresenter;

public final class PopoverExecutable implements ActionCallback {
    public final int kind;
    public final Object owner;
    public final MessageDialogPresenter item;

    /**
     * Meant for kinds 0 and 1, where owner is read as the station view model; any other kind given
     * here would cast it to Function0 and fail.
     */
    public PopoverExecutable(EVChargingStationViewModel evChargingStationViewModel, MessageDialogPresenter messageDialogPresenter, int n) {
        this.kind = n;
        this.owner = evChargingStationViewModel;
        this.item = messageDialogPresenter;
    }

    /**
     * Fixes kind at 2, which no case matches, so execute falls past the switch to
     * closeWarningAndFinish with this callback as owner.
     */
    public PopoverExecutable(MessageDialogPresenter messageDialogPresenter, Function0 onFinished) {
        this.kind = 2;
        this.item = messageDialogPresenter;
        this.owner = onFinished;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0: {
                EVChargingStationViewModel.onLocationPermissionConfirmed((EVChargingStationViewModel)this.owner, this.item);
                return;
            }
            case 1: {
                EVChargingStationViewModel.onGpsSettingsConfirmed((EVChargingStationViewModel)this.owner, this.item);
                return;
            }
        }
        EVTeldeTraViewModel.closeWarningAndFinish(this.item, (Function0)this.owner);
    }
}
