// Stand-in for the Nets PiA SDK's card-entry activity (not served here): it takes no card details,
// so closing it answers the payment as cancelled.
package eu.quamera.pia.ui.main;

import android.app.Activity;

public class PiaActivity extends Activity {
    /** The close button: the card entry ends unpaid, RESULT_CANCELED to the starting activity. */
    public void y() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
