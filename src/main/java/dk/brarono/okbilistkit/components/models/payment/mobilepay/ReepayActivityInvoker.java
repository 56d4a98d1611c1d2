/*
 * Adapts a ReepayPaymentActivity and an integer id into a Kotlin Function0 whose invoke() reads a
 * value from that activity.
 */
package dk.brarono.okbilistkit.components.models.payment.mobilepay;

import kotlin.jvm.functions.Function0;

public final class ReepayActivityInvoker implements Function0 {

    public final int lambdaId;

    public final ReepayPaymentActivity activity;

    public ReepayActivityInvoker(ReepayPaymentActivity reepayPaymentActivity, int i) {
        this.lambdaId = i;
        this.activity = reepayPaymentActivity;
    }

    // lambdaId selects which of the activity's lambdas this instance stands for
    @Override
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return ReepayPaymentActivity.readSessionId(this.activity);
            default:
                // Any id other than 0, such as 1 or -1, falls through to reading the checkout
                // config.
                return ReepayPaymentActivity.readCheckoutConfig(this.activity);
        }
    }
}
