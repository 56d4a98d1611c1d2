/*
 * Runs one of two DialogController actions, chosen by variant, so one class can be posted as
 * either Runnable.
 */
package dialogs;

public final class DialogRunnable implements Runnable {
    // Selects whether this runnable resets or presents the dialog.
    public final int variant;
    public final DialogController controller;

    public DialogRunnable(DialogController controller, int variant) {
        this.variant = variant;
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Only 0 resets the state; every other value, negatives included, presents the dialog.
        switch (this.variant) {
            case 0:
                this.controller.resetState();
                return;
            default:
                this.controller.present();
                return;
        }
    }
}
