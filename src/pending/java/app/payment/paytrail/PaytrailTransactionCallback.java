/*
 * Receives payment transaction outcomes for a PaytrailActivity and moves each handling step onto
 * the activity's UI thread.
 */
package app.payment.paytrail;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.b0;
import com.google.android.gms.measurement.internal.t1_2;

import eu.quamera.pia.card.TransactionCallback;
import eu.quamera.pia.ui.webview.PaytrailActivity;

public final class PaytrailTransactionCallback implements TransactionCallback {
    public final PaytrailActivity activity;
    public final Bundle extras;

    public PaytrailTransactionCallback(PaytrailActivity activity, Bundle extras) {
        this.activity = activity;
        this.extras = extras;
    }

    @Override // eu.quamera.pia.card.TransactionCallback
    public final void failureWithError(Parcelable error) {
        // Posts a runnable built only from the constant 11, so the error parcel does not reach it.
        this.activity.runOnUiThread(new b0(11));
    }

    @Override // eu.quamera.pia.card.TransactionCallback
    public final void successWithTransactionIDAndRedirectURL(String successTransactionID, Uri redirectURL) {
        // Passes this callback, the redirect URL and the transaction ID into the posted runnable,
        // so they are read on the UI thread.
        this.activity.runOnUiThread(new t1_2(this, redirectURL, 19, successTransactionID));
    }
}
