/*
 * Assembles a DetailsPaymentMethodComponent from eight collaborators held as e_2 providers. create
 * stores them through the private constructor. get() reads each provider once, casts each value to
 * the interface newInstance expects and passes all eight to the component's constructor.
 * newInstance can also be called directly with ready objects, bypassing the providers. Every
 * argument is positional and all fields share one type, so the compiler does not catch two
 * arguments swapped in create; the swap shows up only when get() casts the values.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_method_details;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.payment.PaymentMethodsWithStoredPinEnabledComponentInterface;
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardComponentInterface;
import dk.brarono.okbilistkit.components.models.payment.payment_card.PSPPaymentMethodsComponentProtocol;
import dk.brarono.okbilistkit.components.models.payment.payment_card.PaymentCardComponentInterface;
import dk.brarono.okbilistkit.components.models.user.validation.BiometricAuthenticationComponentInterface;

import app.errors.Marker;

import torsaria.flowcomponents.PinStorageComponentInterface;

public final class DetailsPaymentMethodComponent_Factory implements e_2 {
  /**
   * Each field holds a provider whose get() must yield the type named in the matching cast in
   * get(). The field order mirrors the constructor parameters.
   */
  private final e_2 okCardComponentProvider;

  private final e_2 paymentCardComponentProvider;

  private final e_2 paymentMethodsWithStoredPinEnabledComponentProvider;

  private final e_2 biometricAuthenticationComponentProvider;

  private final e_2 paymentMethodDeletePermissionComponentProvider;

  /**
   * Supplies the Marker that newInstance receives as errorhandler.
   */
  private final e_2 errorhandlerProvider;

  private final e_2 pinStorageComponentProvider;

  private final e_2 pspPaymentMethodComponentProvider;

  private DetailsPaymentMethodComponent_Factory(e_2 okCardComponentProvider,
      e_2 paymentCardComponentProvider,
      e_2 paymentMethodsWithStoredPinEnabledComponentProvider,
      e_2 biometricAuthenticationComponentProvider,
      e_2 paymentMethodDeletePermissionComponentProvider,
      e_2 errorhandlerProvider, e_2 pinStorageComponentProvider,
      e_2 pspPaymentMethodComponentProvider) {
    this.okCardComponentProvider = okCardComponentProvider;
    this.paymentCardComponentProvider = paymentCardComponentProvider;
    this.paymentMethodsWithStoredPinEnabledComponentProvider = paymentMethodsWithStoredPinEnabledComponentProvider;
    this.biometricAuthenticationComponentProvider = biometricAuthenticationComponentProvider;
    this.paymentMethodDeletePermissionComponentProvider = paymentMethodDeletePermissionComponentProvider;
    this.errorhandlerProvider = errorhandlerProvider;
    this.pinStorageComponentProvider = pinStorageComponentProvider;
    this.pspPaymentMethodComponentProvider = pspPaymentMethodComponentProvider;
  }

  public static DetailsPaymentMethodComponent_Factory create(e_2 okCardComponentProvider,
      e_2 paymentCardComponentProvider,
      e_2 paymentMethodsWithStoredPinEnabledComponentProvider,
      e_2 biometricAuthenticationComponentProvider,
      e_2 paymentMethodDeletePermissionComponentProvider,
      e_2 errorhandlerProvider, e_2 pinStorageComponentProvider,
      e_2 pspPaymentMethodComponentProvider) {
    return new DetailsPaymentMethodComponent_Factory(okCardComponentProvider, paymentCardComponentProvider, paymentMethodsWithStoredPinEnabledComponentProvider, biometricAuthenticationComponentProvider, paymentMethodDeletePermissionComponentProvider, errorhandlerProvider, pinStorageComponentProvider, pspPaymentMethodComponentProvider);
  }

  /**
   * Passes its arguments straight to the DetailsPaymentMethodComponent constructor in the same
   * order, so a new component is built on every call. The third parameter is fed from
   * paymentMethodsWithStoredPinEnabledComponentProvider and the fifth from
   * paymentMethodDeletePermissionComponentProvider.
   */
  public static DetailsPaymentMethodComponent newInstance(
      OKCardComponentInterface okCardComponent,
      PaymentCardComponentInterface paymentCardComponent,
      PaymentMethodsWithStoredPinEnabledComponentInterface paymentMethodsComponent,
      BiometricAuthenticationComponentInterface biometricAuthenticationComponent,
      PaymentMethodDeletePermissionComponentProtocol paymentMethodDeletePermissionComponent,
      Marker errorhandler, PinStorageComponentInterface pinStorageComponent,
      PSPPaymentMethodsComponentProtocol pspPaymentMethodComponent) {
    return new DetailsPaymentMethodComponent(okCardComponent, paymentCardComponent, paymentMethodsComponent, biometricAuthenticationComponent, paymentMethodDeletePermissionComponent, errorhandler, pinStorageComponent, pspPaymentMethodComponent);
  }

  @Override
  public DetailsPaymentMethodComponent get() {
    // All eight providers are queried on each call, left to right, before the component is
    // constructed. If a provider throws, construction stops and the later providers are not
    // queried.
    return newInstance((OKCardComponentInterface) okCardComponentProvider.get(), (PaymentCardComponentInterface) paymentCardComponentProvider.get(), (PaymentMethodsWithStoredPinEnabledComponentInterface) paymentMethodsWithStoredPinEnabledComponentProvider.get(), (BiometricAuthenticationComponentInterface) biometricAuthenticationComponentProvider.get(), (PaymentMethodDeletePermissionComponentProtocol) paymentMethodDeletePermissionComponentProvider.get(), (Marker) errorhandlerProvider.get(), (PinStorageComponentInterface) pinStorageComponentProvider.get(), (PSPPaymentMethodsComponentProtocol) pspPaymentMethodComponentProvider.get());
  }
}
