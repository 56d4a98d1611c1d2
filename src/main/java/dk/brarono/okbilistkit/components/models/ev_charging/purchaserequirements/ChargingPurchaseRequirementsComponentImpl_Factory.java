/*
 * Builds ChargingPurchaseRequirementsComponentImpl around the registered payment-method component.
 * create keeps one e_2 object, and each get() reads it, casts it to
 * RegisteredPaymentMethodComponentInterface and passes it to newInstance, which constructs a new
 * instance every time.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.purchaserequirements;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface;

public final class ChargingPurchaseRequirementsComponentImpl_Factory implements e_2 {
  private final e_2 paymentMethodComponentProvider;

  private ChargingPurchaseRequirementsComponentImpl_Factory(
      e_2 paymentMethodComponentProvider) {
    this.paymentMethodComponentProvider = paymentMethodComponentProvider;
  }

  @Override
  public ChargingPurchaseRequirementsComponentImpl get() {
    return newInstance((RegisteredPaymentMethodComponentInterface) paymentMethodComponentProvider.get());
  }

  public static ChargingPurchaseRequirementsComponentImpl_Factory create(
      e_2 paymentMethodComponentProvider) {
    return new ChargingPurchaseRequirementsComponentImpl_Factory(paymentMethodComponentProvider);
  }

  /**
   * Callers that already hold the payment-method component can use newInstance directly and bypass
   * the factory and its cast.
   */
  public static ChargingPurchaseRequirementsComponentImpl newInstance(
      RegisteredPaymentMethodComponentInterface paymentMethodComponent) {
    return new ChargingPurchaseRequirementsComponentImpl(paymentMethodComponent);
  }
}
