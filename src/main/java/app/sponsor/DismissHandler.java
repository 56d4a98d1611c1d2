package app.sponsor;

import android.content.DialogInterface;

import com.billwerk.checkout.sheet.SDKEventType;

import checkout.CheckoutEventBus;

/**
 * Dismiss listener whose behaviour is fixed by mode when it is created.
 */
public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final int mode;

    public DismissHandler(int mode) {
        this.mode = mode;
    }

    private final void handleDismiss(DialogInterface dialog) {
    }

    /**
     * Modes 0 and 1, and any unlisted value, dismiss the dialog again. Mode 5 does nothing. Mode 2
     * posts a Close event to the card checkout state and leaves the dialog alone.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (this.mode) {
            case 2:
                CheckoutEventBus.INSTANCE.postSimpleEvent(SDKEventType.Close);
                return;
            case 3:
                // The unplug request's dialog listener: it only dismisses the dialog.
                dialog.dismiss();
                return;
            case 4:
                // The messages page's dialog listener: it only dismisses the dialog.
                dialog.dismiss();
                return;
            case 5:
                // Nothing to do for this mode.
                return;
            case 6:
                // The branch link debug dialog's listener: it only dismisses the dialog.
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
