package app.sponsor;

import android.content.DialogInterface;

import app.dialogs.MessageDialogPresenter;

public final class ParkingDismissListener implements DialogInterface.OnDismissListener {
    public final MessageDialogPresenter target;

    public final int mode;

    public ParkingDismissListener(MessageDialogPresenter target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Mode 0 dismisses the presenter. Any other mode is the parking timeslot popup's dismiss
     * handler, which likewise dismisses the presenter.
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
                messageDialogPresenter.dismiss();
                return;
        }
    }
}
