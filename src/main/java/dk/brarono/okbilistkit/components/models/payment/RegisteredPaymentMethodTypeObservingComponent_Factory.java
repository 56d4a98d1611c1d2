/*
 * Creates RegisteredPaymentMethodTypeObservingComponent instances from a
 * RegisteredPaymentMethodComponentInterface and a
 * RegisteredPaymentMethodTypeComponentObserverInterface, each taken from an injected factory.
 * create stores the two factories. get asks the payment method factory first and the observer
 * factory second, and newInstance passes both to the constructor in that order.
 */
package dk.brarono.okbilistkit.components.models.payment;

import dagger.internal.Factory;

public final class RegisteredPaymentMethodTypeObservingComponent_Factory implements Factory<RegisteredPaymentMethodTypeObservingComponent> {
  private final Factory<RegisteredPaymentMethodComponentInterface> paymentMethodComponentProvider;

  /**
   * Supplies the observer that the new component receives as its second constructor argument.
   */
  private final Factory<RegisteredPaymentMethodTypeComponentObserverInterface> paymentMethodTypeComponentObserverProvider;

  private RegisteredPaymentMethodTypeObservingComponent_Factory(
      Factory<RegisteredPaymentMethodComponentInterface> paymentMethodComponentProvider,
      Factory<RegisteredPaymentMethodTypeComponentObserverInterface> paymentMethodTypeComponentObserverProvider) {
    this.paymentMethodComponentProvider = paymentMethodComponentProvider;
    this.paymentMethodTypeComponentObserverProvider = paymentMethodTypeComponentObserverProvider;
  }

  /**
   * A fresh component comes from every call. Whether components share one observer or get separate
   * ones depends on what the observer factory returns.
   */
  @Override
  public RegisteredPaymentMethodTypeObservingComponent get() {
    return newInstance(paymentMethodComponentProvider.get(), paymentMethodTypeComponentObserverProvider.get());
  }

  public static RegisteredPaymentMethodTypeObservingComponent_Factory create(
      Factory<RegisteredPaymentMethodComponentInterface> paymentMethodComponentProvider,
      Factory<RegisteredPaymentMethodTypeComponentObserverInterface> paymentMethodTypeComponentObserverProvider) {
    return new RegisteredPaymentMethodTypeObservingComponent_Factory(paymentMethodComponentProvider, paymentMethodTypeComponentObserverProvider);
  }

  public static RegisteredPaymentMethodTypeObservingComponent newInstance(
      RegisteredPaymentMethodComponentInterface paymentMethodComponent,
      RegisteredPaymentMethodTypeComponentObserverInterface paymentMethodTypeComponentObserver) {
    return new RegisteredPaymentMethodTypeObservingComponent(paymentMethodComponent, paymentMethodTypeComponentObserver);
  }
}
