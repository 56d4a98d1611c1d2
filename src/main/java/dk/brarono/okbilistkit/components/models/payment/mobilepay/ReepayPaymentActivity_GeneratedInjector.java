/*
 * Declares the one injection call that the activity base class makes once its component is
 * available.
 */
package dk.brarono.okbilistkit.components.models.payment.mobilepay;

public interface ReepayPaymentActivity_GeneratedInjector {
  void injectReepayPaymentActivity(ReepayPaymentActivity reepayPaymentActivity);
}
