/*
 * Creates PaymentMethodFlowComponentImpl instances from two delegates, a
 * PreferredPaymentMethodComponentInterface and a RegisteredPaymentMethodComponentInterface, each
 * coming from its own injected factory. get asks the preferred factory first and the registered
 * one second. newInstance then hands both to the constructor in that order.
 */
package dk.brarono.okbilistkit.components.models.payment;

import dagger.internal.Factory;

public final class PaymentMethodFlowComponentImpl_Factory implements Factory<PaymentMethodFlowComponentImpl> {
  /**
   * Supplies the preferred delegate, which get requests before the registered one.
   */
  private final Factory<PreferredPaymentMethodComponentInterface> preferredDelegateProvider;

  private final Factory<RegisteredPaymentMethodComponentInterface> registeredDelegateProvider;

  private PaymentMethodFlowComponentImpl_Factory(
      Factory<PreferredPaymentMethodComponentInterface> preferredDelegateProvider,
      Factory<RegisteredPaymentMethodComponentInterface> registeredDelegateProvider) {
    this.preferredDelegateProvider = preferredDelegateProvider;
    this.registeredDelegateProvider = registeredDelegateProvider;
  }

  @Override
  public PaymentMethodFlowComponentImpl get() {
    return newInstance(preferredDelegateProvider.get(), registeredDelegateProvider.get());
  }

  public static PaymentMethodFlowComponentImpl_Factory create(
      Factory<PreferredPaymentMethodComponentInterface> preferredDelegateProvider,
      Factory<RegisteredPaymentMethodComponentInterface> registeredDelegateProvider) {
    return new PaymentMethodFlowComponentImpl_Factory(preferredDelegateProvider, registeredDelegateProvider);
  }

  /**
   * Takes the delegates directly, without the factories, and constructs one new component per
   * call.
   */
  public static PaymentMethodFlowComponentImpl newInstance(
      PreferredPaymentMethodComponentInterface preferredDelegate,
      RegisteredPaymentMethodComponentInterface registeredDelegate) {
    return new PaymentMethodFlowComponentImpl(preferredDelegate, registeredDelegate);
  }
}
