// Stand-in for the Nets PiA SDK's close-button handler (not served here): the button it guards
// and the card-entry activity the button closes.
package paymentclose;

import android.app.Activity;
import android.view.View;

public final class PiaCloseHandler {
    public final View button;
    public final Activity activity;

    public PiaCloseHandler(View button, Activity activity) {
        this.button = button;
        this.activity = activity;
    }
}
