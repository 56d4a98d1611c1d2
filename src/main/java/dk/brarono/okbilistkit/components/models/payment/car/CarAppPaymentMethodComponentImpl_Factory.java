/*
 * Assembles CarAppPaymentMethodComponentImpl from three stored dependency holders: PIN storage,
 * the preferred payment method component and the payment methods validator. create stores the
 * holders, and every get fetches one object from each, casts it and hands all three to
 * newInstance.
 */
package dk.brarono.okbilistkit.components.models.payment.car;

import dagger.internal.e_2;

import torsaria.flowcomponents.PinStorageComponentInterface;

public final class CarAppPaymentMethodComponentImpl_Factory implements e_2 {
  private final e_2 pinStorageComponentProvider;

  private final e_2 carPreferredPaymentMethodComponentProvider;

  private final e_2 carAppPaymentMethodsValidatorComponentProvider;

  /**
   * The constructor is private, so instances come only from create, which keeps the three holders
   * in the constructor's parameter order.
   */
  private CarAppPaymentMethodComponentImpl_Factory(e_2 pinStorageComponentProvider,
      e_2 carPreferredPaymentMethodComponentProvider,
      e_2 carAppPaymentMethodsValidatorComponentProvider) {
    this.pinStorageComponentProvider = pinStorageComponentProvider;
    this.carPreferredPaymentMethodComponentProvider = carPreferredPaymentMethodComponentProvider;
    this.carAppPaymentMethodsValidatorComponentProvider = carAppPaymentMethodsValidatorComponentProvider;
  }

  public static CarAppPaymentMethodComponentImpl_Factory create(
      e_2 pinStorageComponentProvider,
      e_2 carPreferredPaymentMethodComponentProvider,
      e_2 carAppPaymentMethodsValidatorComponentProvider) {
    return new CarAppPaymentMethodComponentImpl_Factory(pinStorageComponentProvider, carPreferredPaymentMethodComponentProvider, carAppPaymentMethodsValidatorComponentProvider);
  }

  /**
   * The argument order must match the CarAppPaymentMethodComponentImpl constructor. The preferred
   * and validator parameters are the objects the two sibling factories in this package produce.
   */
  public static CarAppPaymentMethodComponentImpl newInstance(
      PinStorageComponentInterface pinStorageComponent,
      CarPreferredPaymentMethodComponent carPreferredPaymentMethodComponent,
      CarAppPaymentMethodsValidatorComponent carAppPaymentMethodsValidatorComponent) {
    return new CarAppPaymentMethodComponentImpl(pinStorageComponent, carPreferredPaymentMethodComponent, carAppPaymentMethodsValidatorComponent);
  }

  @Override
  public CarAppPaymentMethodComponentImpl get() {
    // Java evaluates these arguments left to right, so the holders are queried in the order PIN
    // storage, preferred component, validator. A wrong type from any of them throws
    // ClassCastException before the constructor runs.
    return newInstance((PinStorageComponentInterface) pinStorageComponentProvider.get(), (CarPreferredPaymentMethodComponent) carPreferredPaymentMethodComponentProvider.get(), (CarAppPaymentMethodsValidatorComponent) carAppPaymentMethodsValidatorComponentProvider.get());
  }
}
