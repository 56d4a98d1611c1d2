// Stand-in for the PiA SDK's Paytrail checkout screen (not served here): no Paytrail page can be
// reached, so the payment it is started for ends as cancelled.
package eu.quamera.pia.ui.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import activityresult.ParcelableResultContract;
import auth.result.Cancellation;
import eu.quamera.pia.card.PaytrailActivityLauncherInput;
import eu.quamera.pia.card.RegistrationResponseCapture;

public class PaytrailActivity extends Activity {
    /** The input the screen was started with; it captures the payment registration's outcome. */
    public RegistrationResponseCapture b;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Parcelable input = getIntent().getParcelableExtra(ParcelableResultContract.getKey());
        if (input instanceof PaytrailActivityLauncherInput) {
            b = (PaytrailActivityLauncherInput) input;
        }
        // No Paytrail page can be reached here, so the user can't approve the payment.
        cancel();
    }

    /** Ends the screen unpaid: RESULT_CANCELED, with the cancellation under the contract's key. */
    private void cancel() {
        Intent data = new Intent();
        data.putExtra(ParcelableResultContract.getKey(), new Cancellation(b));
        setResult(Activity.RESULT_CANCELED, data);
        finish();
    }
}
