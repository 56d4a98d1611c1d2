/*
 * Decides what happens when a MessageDialogPresenter's action fires: execute() switches on the
 * integer code fixed at construction. Three codes pass the dialog to outside static handlers, and
 * all other codes close it directly.
 */
package dk.brarono.okbilistkit.components.pages.other;

import dialogs.ActionCallback;

import app.dialogs.MessageDialogPresenter;

import shape.dk.okbil.pages.find.ev_charging.popover.qr.EVChargingQrCameraViewModel;
import shape.dk.okbil.pages.find.ev_charging.popover.roaming.EVRoamingTeldeTraViewModel;

/**
 * Runs the dialog action chosen by actionIndex against target. Indexes 0, 8 and 9 call a
 * static handler on another class. Every other value, including negatives and values above 12,
 * only dismisses target.
 */
public final class PageActionRunnable implements ActionCallback {
    /**
     * Set once in the constructor, so a given instance always runs the same branch.
     */
    public final int actionIndex;
    /**
     * Passed either to dismiss() or to one of the static handlers, depending on actionIndex.
     */
    public final MessageDialogPresenter target;

    public PageActionRunnable(
            final MessageDialogPresenter target,
            final int actionIndex) {
        this.actionIndex = actionIndex;
        this.target = target;
    }

    @Override
    public final void execute() {
        // The default label comes first, but Java checks every case label before falling back to
        // it, so its position changes nothing. For example, 8 still reaches case 8.
        switch (this.actionIndex) {
            default:
                this.target.dismiss();
                return;

            case 0:
                // Unlike the dismissing branches, this one does not call dismiss() itself. Whether
                // the dialog closes depends on the handler that receives target.
                AppStoreReviewPresenterComponent.dismissPrompt(this.target);
                return;

            case 1:
                this.target.dismiss();
                return;

            case 2:
                this.target.dismiss();
                return;

            case 3:
                this.target.dismiss();
                return;

            case 4:
                this.target.dismiss();
                return;

            case 5:
                this.target.dismiss();
                return;

            case 6:
                this.target.dismiss();
                return;

            case 7:
                this.target.dismiss();
                return;

            case 8:
                // Hands target to the QR camera view model's static handler instead of dismissing
                // here.
                EVChargingQrCameraViewModel.onOpenSettingsDismissed(this.target);
                return;

            case 9:
                // Hands target to the roaming view model's static handler, again without a direct
                // dismiss() call.
                EVRoamingTeldeTraViewModel.dismissWarningDialog(this.target);
                return;

            case 10:
                this.target.dismiss();
                return;

            case 11:
                this.target.dismiss();
                return;

            case 12:
                this.target.dismiss();
                return;
        }
    }
}
