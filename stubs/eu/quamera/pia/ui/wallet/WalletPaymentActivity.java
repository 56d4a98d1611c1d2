// Stand-in for the PiA SDK's wallet payment screen (Vipps, Swish; not served here): no wallet
// payment can be started here, so the screen it is started for ends as cancelled.
package eu.quamera.pia.ui.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.presenter.BaseWalletActivity;
import app.walletview.WalletView;
import eu.quamera.pia.data.model.PiaResult;

public class WalletPaymentActivity extends BaseWalletActivity implements WalletView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No wallet app can be opened here, so the user can't approve the payment.
        if (loadingState.dialog != null) {
            loadingState.dialog.dismiss();
        }
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /** Ends the screen with the payment's outcome under BUNDLE_COMPLETE_RESULT. */
    public void w(PiaResult result) {
        Intent data = new Intent();
        data.putExtra("BUNDLE_COMPLETE_RESULT", result);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
