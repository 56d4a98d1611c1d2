// Stand-in for the PiA SDK's PayPal checkout screen (not served here): no PayPal page can be
// reached, so the payment it is started for ends as cancelled.
package eu.quamera.pia.ui.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import activityresult.ParcelableResultContract;
import auth.result.Cancellation;
import auth.result.TransactionResult;
import eu.quamera.pia.card.PayPalActivityLauncherInput;
import eu.quamera.pia.card.RegistrationResponseCapture;
import eu.quamera.pia.data.model.MerchantInfo;
import eu.quamera.pia.data.model.PiaResult;

public class PayPalActivity extends Activity {
    /** The input the screen was started with; it captures the payment registration's outcome. */
    public RegistrationResponseCapture b;
    /** The merchant the payment is for. */
    public MerchantInfo n;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Parcelable input = getIntent().getParcelableExtra(ParcelableResultContract.getKey());
        if (input instanceof PayPalActivityLauncherInput) {
            b = (PayPalActivityLauncherInput) input;
            n = ((PayPalActivityLauncherInput) input).getMerchantInfo();
        }
        // No PayPal page can be reached here, so the user can't approve the payment.
        cancel();
    }

    /**
     * PayPal's approval page: the stand-in can't show it, so the payment ends as cancelled.
     */
    public void loadRedirect(String html, String okUrl, String cancelUrl) {
        cancel();
    }

    /** Ends the screen unpaid: RESULT_CANCELED, with the cancellation under the contract's key. */
    private void cancel() {
        Intent data = new Intent();
        data.putExtra(ParcelableResultContract.getKey(), new Cancellation(b));
        setResult(Activity.RESULT_CANCELED, data);
        finish();
    }

    /**
     * Ends the screen with the payment's outcome: the transaction result under the contract's key
     * and the SDK's result under BUNDLE_COMPLETE_RESULT.
     */
    public void u(TransactionResult result, PiaResult piaResult) {
        Intent data = new Intent();
        data.putExtra(ParcelableResultContract.getKey(), result);
        data.putExtra("BUNDLE_COMPLETE_RESULT", piaResult);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
