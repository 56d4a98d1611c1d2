package app.sponsor;

import android.content.DialogInterface;

import app.dialogs.MessageDialogPresenter;

import shape.dk.okbil.pages.find.parking.popover.productselection.ParkingProductSelectionViewModel;

public final class ParkingDismissListener implements DialogInterface.OnDismissListener {
    public final MessageDialogPresenter target;

    public final int mode;

    public ParkingDismissListener(MessageDialogPresenter target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Mode 0 dismisses the presenter. Any other mode passes both the presenter and the dismissed
     * dialog to the parking timeslot popup handler.
     */
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = this.mode;
        MessageDialogPresenter messageDialogPresenter = this.target;
        switch (i) {
            case 0:
                messageDialogPresenter.dismiss();
                return;
            default:
                ParkingProductSelectionViewModel.onTimeslotPopupDismissed(messageDialogPresenter, dialogInterface);
                return;
        }
    }
}
