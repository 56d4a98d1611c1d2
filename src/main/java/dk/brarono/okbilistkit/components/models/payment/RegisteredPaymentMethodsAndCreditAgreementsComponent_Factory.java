/*
 * Produces RegisteredPaymentMethodsAndCreditAgreementsComponent instances from three dependencies,
 * each held as an injected factory: a service provider interface from the okdevicekit
 * payment_methods package, a PSPPaymentMethodsComponentProtocol and a
 * UserValidationMonitorInterface. The constructor is private, so create is the only way to build
 * the factory. get requests one value from each factory in declaration order and passes the three
 * through newInstance to the component's constructor.
 */
package dk.brarono.okbilistkit.components.models.payment;

import dagger.internal.Factory;

import dk.brarono.okbilistkit.components.models.payment.payment_card.PSPPaymentMethodsComponentProtocol;
import dk.brarono.okbilistkit.components.models.user.validation.UserValidationMonitorInterface;
import dk.brarono.okdevicekit.model.payment_methods.RegisteredPaymentMethodsAndCreditAgreementsComponentServiceProviderInterface;

public final class RegisteredPaymentMethodsAndCreditAgreementsComponent_Factory implements Factory<RegisteredPaymentMethodsAndCreditAgreementsComponent> {
  /**
   * Supplies the service provider that becomes the first constructor argument; newInstance keeps
   * the same long name for that parameter.
   */
  private final Factory<RegisteredPaymentMethodsAndCreditAgreementsComponentServiceProviderInterface> registeredPaymentMethodsAndCreditAgreementsComponentServiceProvider;

  private final Factory<PSPPaymentMethodsComponentProtocol> pspPaymentMethodsComponentProvider;

  /**
   * Supplies the user validation monitor, which get requests last and passes third.
   */
  private final Factory<UserValidationMonitorInterface> userValidationMonitorProvider;

  private RegisteredPaymentMethodsAndCreditAgreementsComponent_Factory(
      Factory<RegisteredPaymentMethodsAndCreditAgreementsComponentServiceProviderInterface> registeredPaymentMethodsAndCreditAgreementsComponentServiceProvider,
      Factory<PSPPaymentMethodsComponentProtocol> pspPaymentMethodsComponentProvider,
      Factory<UserValidationMonitorInterface> userValidationMonitorProvider) {
    this.registeredPaymentMethodsAndCreditAgreementsComponentServiceProvider = registeredPaymentMethodsAndCreditAgreementsComponentServiceProvider;
    this.pspPaymentMethodsComponentProvider = pspPaymentMethodsComponentProvider;
    this.userValidationMonitorProvider = userValidationMonitorProvider;
  }

  /**
   * Arguments are evaluated left to right, so a throw from the service provider factory leaves the
   * PSP and validation factories unasked. Otherwise every call returns a new component.
   */
  @Override
  public RegisteredPaymentMethodsAndCreditAgreementsComponent get() {
    return newInstance(registeredPaymentMethodsAndCreditAgreementsComponentServiceProvider.get(), pspPaymentMethodsComponentProvider.get(), userValidationMonitorProvider.get());
  }

  public static RegisteredPaymentMethodsAndCreditAgreementsComponent_Factory create(
      Factory<RegisteredPaymentMethodsAndCreditAgreementsComponentServiceProviderInterface> registeredPaymentMethodsAndCreditAgreementsComponentServiceProvider,
      Factory<PSPPaymentMethodsComponentProtocol> pspPaymentMethodsComponentProvider,
      Factory<UserValidationMonitorInterface> userValidationMonitorProvider) {
    return new RegisteredPaymentMethodsAndCreditAgreementsComponent_Factory(registeredPaymentMethodsAndCreditAgreementsComponentServiceProvider, pspPaymentMethodsComponentProvider, userValidationMonitorProvider);
  }

  /**
   * Takes the three values directly and passes them by position, so this parameter list has to
   * stay in step with the constructor's.
   */
  public static RegisteredPaymentMethodsAndCreditAgreementsComponent newInstance(
      RegisteredPaymentMethodsAndCreditAgreementsComponentServiceProviderInterface registeredPaymentMethodsAndCreditAgreementsComponentServiceProvider,
      PSPPaymentMethodsComponentProtocol pspPaymentMethodsComponent,
      UserValidationMonitorInterface userValidationMonitor) {
    return new RegisteredPaymentMethodsAndCreditAgreementsComponent(registeredPaymentMethodsAndCreditAgreementsComponentServiceProvider, pspPaymentMethodsComponent, userValidationMonitor);
  }
}
