/*
 * Finishes a card data post once its response is known. When run, it first closes any open dialog.
 * A 3-D Secure status opens ThreeDSecureActivity with the redirect page and URLs. Any other status
 * reports success or failure back to the PiaActivity. Callers must assign response before run is
 * invoked, and the handler clears the builder's pendingTask when it is done.
 */
package app.payment4;

import android.content.Intent;
import android.os.Bundle;

import eu.quamera.pia.card.CardProcessLauncherInput;
import eu.quamera.pia.data.exception.PiaError;
import eu.quamera.pia.data.model.PiaResult;
import eu.quamera.pia.network.model.PostCardDataResponse;
import eu.quamera.pia.ui.main.PiaActivity;
import eu.quamera.pia.ui.webview.ThreeDSecureActivity;

import activityresult.ParcelableResultContract;

import auth.result.Failure;
import auth.result.Success;
import auth.result.TerminalRequestResult;

import flowutil.FlowBuilder;

public final class PostCardResultHandler implements Runnable {
    public final FlowBuilder host;
    public final CardProcessLauncherInput input;
    /**
     * Not set by the constructor; it must be filled in before run, which reads it without a null
     * check.
     */
    public PostCardDataResponse response;

    public PostCardResultHandler(FlowBuilder flowBuilder, CardProcessLauncherInput cardProcessLauncherInput) {
        this.host = flowBuilder;
        this.input = cardProcessLauncherInput;
    }

    @Override
    public final void run() {
        FlowBuilder flowBuilder = this.host;
        PaymentHost paymentHost = (PaymentHost) flowBuilder.paymentHost;
        // With no host attached there is nothing to update; this early return also leaves
        // pendingTask as it is.
        if (paymentHost == null) {
            return;
        }
        rv.c_2 dialog = (rv.c_2) ((i0.c_2) paymentHost).a.b;
        // The dialog is closed before any branch, so neither the 3-D Secure screen nor the result
        // is shown behind it.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (this.response.getStatus() == PostCardDataResponse.Status.THREEDSECURE) {
            PaymentHost paymentHost2 = (PaymentHost) flowBuilder.paymentHost;
            String redirectHtml = this.response.getRedirectHtml();
            String redirectOkUrl = this.response.getRedirectOkUrl();
            String redirectCancelUrl = this.response.getRedirectCancelUrl();
            // The host must really be a PiaActivity; another PaymentHost type would fail this
            // cast.
            PiaActivity piaActivity = (PiaActivity) paymentHost2;
            Bundle bundle = new Bundle();
            // These three keys carry the page HTML, the success redirect URL and the cancel
            // redirect URL to the 3-D Secure screen.
            bundle.putString("bundle_html", redirectHtml);
            bundle.putString("bundle_redirect_ok", redirectOkUrl);
            bundle.putString("bundle_html_cancel", redirectCancelUrl);
            Intent intent = new Intent(piaActivity, ThreeDSecureActivity.class);
            intent.putExtra(ParcelableResultContract.getKey(), piaActivity.j);
            intent.putExtras(bundle);
            // Request code 1 identifies this launch when the activity result comes back.
            piaActivity.startActivityForResult(intent, 1);
        } else {
            // Any status other than THREEDSECURE or SUCCESS counts as a failure here.
            boolean success = this.response.getStatus() == PostCardDataResponse.Status.SUCCESS;
            PiaResult piaResult = new PiaResult(success);
            PiaError error = this.response.getError();
            piaResult.setError(error);
            if (success) {
                PiaActivity piaActivity2 = (PiaActivity) ((PaymentHost) flowBuilder.paymentHost);
                piaActivity2.u(new Success(piaActivity2.b), new PiaResult(true));
            } else {
                PaymentHost paymentHost3 = (PaymentHost) flowBuilder.paymentHost;
                // The terminal request error from the response is wrapped so the failure report
                // carries it.
                TerminalRequestResult terminalRequestResult = new TerminalRequestResult(this.response.getTerminalRequestError());
                PiaActivity piaActivity3 = (PiaActivity) paymentHost3;
                piaActivity3.u(new Failure(piaActivity3.b, terminalRequestResult), new PiaResult(false, error));
            }
        }
        // Reached on both branches once a host exists, so the builder no longer holds this handler
        // as its pending task.
        flowBuilder.pendingTask = null;
    }
}
