/*
 * Produces CreditAgreementStateComponent objects from four dependencies: the registered payment
 * methods and credit agreements component, a user login observer, a user validation monitoring
 * interface for that same registered component, and the messages component. create stores one
 * provider for each, get resolves all four on every call, and newInstance passes them to the
 * constructor in one fixed order. Nothing is cached, so every get returns a distinct state
 * component.
 */
package dk.brarono.okbilistkit.components.models.credit_agreement;

import dagger.internal.Factory;

import dk.brarono.okbilistkit.components.models.messages.MessagesComponentInterface;
import dk.brarono.okdevicekit.model.user.UserLoginObserverComponentInterface;

public final class CreditAgreementStateComponent_Factory implements Factory<CreditAgreementStateComponent> {
  /**
   * Supplies the registered payment methods and credit agreements component, and is the first
   * provider resolved in get.
   */
  private final Factory<RegisteredPaymentMethodsAndCreditAgreementsComponentInterface> registeredPaymentMethodsAndCreditAgreementsComponentProvider;

  /**
   * Supplies the login observer, whose type comes from the okdevicekit user model package rather
   * than this module.
   */
  private final Factory<UserLoginObserverComponentInterface> userLoginObserverComponentProvider;

  /**
   * A separate provider from the one above even though both concern the registered payment methods
   * component, because the constructor takes the monitoring interface as its own parameter.
   */
  private final Factory<RegisteredPaymentMethodsAndCreditAgreementsComponentUserValidationMonitoringInterface> registeredPaymentMethodsAndCreditAgreementsComponentUserValidationMonitoringComponentProvider;

  /**
   * Supplies the messages component, and is the last provider resolved in get.
   */
  private final Factory<MessagesComponentInterface> messagesComponentProvider;

  private CreditAgreementStateComponent_Factory(
      Factory<RegisteredPaymentMethodsAndCreditAgreementsComponentInterface> registeredPaymentMethodsAndCreditAgreementsComponentProvider,
      Factory<UserLoginObserverComponentInterface> userLoginObserverComponentProvider,
      Factory<RegisteredPaymentMethodsAndCreditAgreementsComponentUserValidationMonitoringInterface> registeredPaymentMethodsAndCreditAgreementsComponentUserValidationMonitoringComponentProvider,
      Factory<MessagesComponentInterface> messagesComponentProvider) {
    this.registeredPaymentMethodsAndCreditAgreementsComponentProvider = registeredPaymentMethodsAndCreditAgreementsComponentProvider;
    this.userLoginObserverComponentProvider = userLoginObserverComponentProvider;
    this.registeredPaymentMethodsAndCreditAgreementsComponentUserValidationMonitoringComponentProvider = registeredPaymentMethodsAndCreditAgreementsComponentUserValidationMonitoringComponentProvider;
    this.messagesComponentProvider = messagesComponentProvider;
  }

  @Override
  public CreditAgreementStateComponent get() {
    // Each provider's get runs once per call, from left to right, so every new state component
    // costs four resolutions, and a null provider fails with a NullPointerException at the point
    // it is reached.
    return newInstance(registeredPaymentMethodsAndCreditAgreementsComponentProvider.get(), userLoginObserverComponentProvider.get(), registeredPaymentMethodsAndCreditAgreementsComponentUserValidationMonitoringComponentProvider.get(), messagesComponentProvider.get());
  }

  public static CreditAgreementStateComponent_Factory create(
      Factory<RegisteredPaymentMethodsAndCreditAgreementsComponentInterface> registeredPaymentMethodsAndCreditAgreementsComponentProvider,
      Factory<UserLoginObserverComponentInterface> userLoginObserverComponentProvider,
      Factory<RegisteredPaymentMethodsAndCreditAgreementsComponentUserValidationMonitoringInterface> registeredPaymentMethodsAndCreditAgreementsComponentUserValidationMonitoringComponentProvider,
      Factory<MessagesComponentInterface> messagesComponentProvider) {
    return new CreditAgreementStateComponent_Factory(registeredPaymentMethodsAndCreditAgreementsComponentProvider, userLoginObserverComponentProvider, registeredPaymentMethodsAndCreditAgreementsComponentUserValidationMonitoringComponentProvider, messagesComponentProvider);
  }

  /**
   * Static builder for callers that already hold all four dependencies, and its argument order
   * must match the constructor's.
   */
  public static CreditAgreementStateComponent newInstance(
      RegisteredPaymentMethodsAndCreditAgreementsComponentInterface registeredPaymentMethodsAndCreditAgreementsComponentInterface,
      UserLoginObserverComponentInterface userLoginObserverComponentInterface,
      RegisteredPaymentMethodsAndCreditAgreementsComponentUserValidationMonitoringInterface registeredPaymentMethodsAndCreditAgreementsComponentUserValidationMonitoringInterface,
      MessagesComponentInterface messagesComponentInterface) {
    return new CreditAgreementStateComponent(registeredPaymentMethodsAndCreditAgreementsComponentInterface, userLoginObserverComponentInterface, registeredPaymentMethodsAndCreditAgreementsComponentUserValidationMonitoringInterface, messagesComponentInterface);
  }
}
