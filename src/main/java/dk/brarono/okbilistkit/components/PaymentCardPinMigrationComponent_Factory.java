/*
 * Builds PaymentCardPinMigrationComponent objects from three e_2 sources. create only stores the
 * sources. Each get() call pulls one value from each source, casts it to the
 * registered-payment-method, PIN-storage or stored-PIN-enabled interface, and passes the three to
 * newInstance, which runs the constructor. No source is read until get() is called.
 */
package dk.brarono.okbilistkit.components;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.payment.PaymentMethodsWithStoredPinEnabledComponentInterface;
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface;

import torsaria.flowcomponents.PinStorageComponentInterface;

public final class PaymentCardPinMigrationComponent_Factory implements e_2 {
  private final e_2 paymentMethodComponentProvider;

  private final e_2 pinCacheComponentProvider;

  private final e_2 paymentMethodsWithStoredPinEnabledComponentProvider;

  /**
   * Private, so create is the entry point. All three parameters are e_2, so the compiler cannot
   * catch swapped sources, and their order must match the component's constructor.
   */
  private PaymentCardPinMigrationComponent_Factory(
      e_2 paymentMethodComponentProvider,
      e_2 pinCacheComponentProvider,
      e_2 paymentMethodsWithStoredPinEnabledComponentProvider) {
    this.paymentMethodComponentProvider = paymentMethodComponentProvider;
    this.pinCacheComponentProvider = pinCacheComponentProvider;
    this.paymentMethodsWithStoredPinEnabledComponentProvider = paymentMethodsWithStoredPinEnabledComponentProvider;
  }

  @Override
  public PaymentCardPinMigrationComponent get() {
    // Java evaluates the three get() calls left to right. Each cast throws ClassCastException if
    // its source yields another type, and every call makes a new component.
    return newInstance((RegisteredPaymentMethodComponentInterface) paymentMethodComponentProvider.get(), (PinStorageComponentInterface) pinCacheComponentProvider.get(), (PaymentMethodsWithStoredPinEnabledComponentInterface) paymentMethodsWithStoredPinEnabledComponentProvider.get());
  }

  public static PaymentCardPinMigrationComponent_Factory create(
      e_2 paymentMethodComponentProvider,
      e_2 pinCacheComponentProvider,
      e_2 paymentMethodsWithStoredPinEnabledComponentProvider) {
    return new PaymentCardPinMigrationComponent_Factory(paymentMethodComponentProvider, pinCacheComponentProvider, paymentMethodsWithStoredPinEnabledComponentProvider);
  }

  public static PaymentCardPinMigrationComponent newInstance(
      RegisteredPaymentMethodComponentInterface paymentMethodComponent,
      PinStorageComponentInterface pinCacheComponent,
      PaymentMethodsWithStoredPinEnabledComponentInterface paymentMethodsWithStoredPinEnabledComponent) {
    return new PaymentCardPinMigrationComponent(paymentMethodComponent, pinCacheComponent, paymentMethodsWithStoredPinEnabledComponent);
  }
}
