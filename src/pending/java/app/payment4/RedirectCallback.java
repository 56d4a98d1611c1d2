/*
 * Adapts payment SDK transaction callbacks into PaymentCallback calls on the activity held by the
 * owner's WalletPaymentCallback. The kind value only chooses the log label: 0 logs as a card
 * payment and any other value logs as PayPal, while the forwarding is the same for both. Success
 * passes a TransactionInfo built from the transaction id and redirect URL. Failure passes null. If
 * no activity is attached, the result is dropped.
 */
package app.payment4;

import android.net.Uri;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.e3_2;

import eu.quamera.pia.card.TransactionCallback;
import eu.quamera.pia.data.model.TransactionInfo;
import eu.quamera.pia.utils.LogUtils;

public final class RedirectCallback implements TransactionCallback {
    public final int kind;
    public final e3_2 owner;

    public RedirectCallback(e3_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void failureWithError(Parcelable parcelable) {
        // Both branches act the same: the error parcel is ignored and null signals the failure.
        switch (this.kind) {
            case 0:
                PaymentCallback paymentCallback = (PaymentCallback) ((WalletPaymentCallback) this.owner.d).activity;
                if (paymentCallback != null) {
                    paymentCallback.onTransactionReady(null);
                    return;
                }
                return;
            default:
                PaymentCallback paymentCallback2 = (PaymentCallback) ((WalletPaymentCallback) this.owner.d).activity;
                if (paymentCallback2 != null) {
                    paymentCallback2.onTransactionReady(null);
                    return;
                }
                return;
        }
    }

    @Override
    public final void successWithTransactionIDAndRedirectURL(String str, Uri uri) {
        switch (this.kind) {
            case 0:
                // The redirect URI must not be null, because it is turned into a string for
                // TransactionInfo below.
                LogUtils.logI("CardPayRedirectURL " + uri);
                PaymentCallback paymentCallback = (PaymentCallback) ((WalletPaymentCallback) this.owner.d).activity;
                if (paymentCallback != null) {
                    // The transaction id and the URL text are passed on; for example id "42" with
                    // a redirect URI gives TransactionInfo("42", that URI's string).
                    paymentCallback.onTransactionReady(new TransactionInfo(str, uri.toString()));
                    return;
                }
                return;
            default:
                // Any kind other than 0 takes this branch and uses the PayPal log label.
                LogUtils.logI("PayPalRedirectURL " + uri);
                PaymentCallback paymentCallback2 = (PaymentCallback) ((WalletPaymentCallback) this.owner.d).activity;
                if (paymentCallback2 != null) {
                    paymentCallback2.onTransactionReady(new TransactionInfo(str, uri.toString()));
                    return;
                }
                return;
        }
    }
}
