/*
 * Produces PreferredPaymentMethodComponent instances from three dependencies, each drawn from its
 * own injected factory: a RegisteredPaymentMethodComponentInterface, a
 * NonPhysicalCardPaymentMethodUsageProvider and a PaymentMethodDeletionNotifier. create stores the
 * three factories through the private constructor. get asks them in that order for one value
 * apiece, and newInstance passes the values by position to the component's constructor.
 */
package dk.brarono.okbilistkit.components.models.payment;

import dagger.internal.Factory;

import dk.brarono.okbilistkit.components.models.payment.non_physical.NonPhysicalCardPaymentMethodUsageProvider;

public final class PreferredPaymentMethodComponent_Factory implements Factory<PreferredPaymentMethodComponent> {
  /**
   * Supplies the registered payment method component, which get requests first.
   */
  private final Factory<RegisteredPaymentMethodComponentInterface> paymentMethodComponentProvider;

  private final Factory<NonPhysicalCardPaymentMethodUsageProvider> nonPhysicalCardPaymentMethodUsageProvider;

  private final Factory<PaymentMethodDeletionNotifier> paymentMethodDeletionNotifierProvider;

  private PreferredPaymentMethodComponent_Factory(
      Factory<RegisteredPaymentMethodComponentInterface> paymentMethodComponentProvider,
      Factory<NonPhysicalCardPaymentMethodUsageProvider> nonPhysicalCardPaymentMethodUsageProvider,
      Factory<PaymentMethodDeletionNotifier> paymentMethodDeletionNotifierProvider) {
    this.paymentMethodComponentProvider = paymentMethodComponentProvider;
    this.nonPhysicalCardPaymentMethodUsageProvider = nonPhysicalCardPaymentMethodUsageProvider;
    this.paymentMethodDeletionNotifierProvider = paymentMethodDeletionNotifierProvider;
  }

  /**
   * Every call runs all three factory get calls and a constructor, returning a new component. A
   * throw from an earlier factory skips the later ones.
   */
  @Override
  public PreferredPaymentMethodComponent get() {
    return newInstance(paymentMethodComponentProvider.get(), nonPhysicalCardPaymentMethodUsageProvider.get(), paymentMethodDeletionNotifierProvider.get());
  }

  public static PreferredPaymentMethodComponent_Factory create(
      Factory<RegisteredPaymentMethodComponentInterface> paymentMethodComponentProvider,
      Factory<NonPhysicalCardPaymentMethodUsageProvider> nonPhysicalCardPaymentMethodUsageProvider,
      Factory<PaymentMethodDeletionNotifier> paymentMethodDeletionNotifierProvider) {
    return new PreferredPaymentMethodComponent_Factory(paymentMethodComponentProvider, nonPhysicalCardPaymentMethodUsageProvider, paymentMethodDeletionNotifierProvider);
  }

  /**
   * Does not use the factories at all. Values are passed by position, so this parameter order has
   * to stay equal to the constructor's.
   */
  public static PreferredPaymentMethodComponent newInstance(
      RegisteredPaymentMethodComponentInterface paymentMethodComponent,
      NonPhysicalCardPaymentMethodUsageProvider nonPhysicalCardPaymentMethodUsageProvider,
      PaymentMethodDeletionNotifier paymentMethodDeletionNotifier) {
    return new PreferredPaymentMethodComponent(paymentMethodComponent, nonPhysicalCardPaymentMethodUsageProvider, paymentMethodDeletionNotifier);
  }
}
