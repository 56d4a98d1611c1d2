/*
 * Named groups of R.id ints built on ViewIdGroup, each constant wrapping a one-element array;
 * getViewIds hands back that same array.
 */
package app.coroutines;

import dk.ok.android.obrono.R;

public final class PaymentViewIdGroup extends ViewIdGroup {
    public static final PaymentViewIdGroup PAYMENT_CARDS =
            new PaymentViewIdGroup(new int[]{R.id.list_paymentcards});
    public static final PaymentViewIdGroup PAYMENT_CARD_ERROR =
            new PaymentViewIdGroup(new int[]{R.id.list_paymentcard_error});
    public static final PaymentViewIdGroup LOADING =
            new PaymentViewIdGroup(new int[]{R.id.view_loading});

    /**
     * Public, so groups beyond the three constants can be made.
     */
    public PaymentViewIdGroup(int[] viewIds) {
        super(viewIds);
    }
}
