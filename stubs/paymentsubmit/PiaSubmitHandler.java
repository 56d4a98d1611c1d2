// Stand-in for the Nets PiA SDK's submit-button handler (not served here): the stand-in takes no
// card details, so submitting ends the card entry as cancelled, as closing it does.
package paymentsubmit;

import android.view.View;

import eu.quamera.pia.ui.main.PiaActivity;

public final class PiaSubmitHandler {
    public final View submitButton;
    public final PiaActivity activity;

    public PiaSubmitHandler(View submitButton, PiaActivity activity) {
        this.submitButton = submitButton;
        this.activity = activity;
    }

    /** Submits the card entry: with no card details taken, the payment answers cancelled. */
    public void submit() {
        activity.y();
    }
}
