/*
 * Produces UserCreditAgreementMessageCleanupComponent objects from a validation service provider
 * and the messages component. create stores a provider for each, and get resolves both on every
 * call before newInstance hands them to the constructor.
 */
package dk.brarono.okbilistkit.components.models.credit_agreement;

import dagger.internal.Factory;

import dk.brarono.okbilistkit.components.models.messages.MessagesComponentInterface;

public final class UserCreditAgreementMessageCleanupComponent_Factory implements Factory<UserCreditAgreementMessageCleanupComponent> {
  /**
   * Yields the validation service provider interface, which the cleanup component receives as its
   * first constructor argument.
   */
  private final Factory<UserCreditAgreementMessageCleanupComponentValidationServiceProviderInterface> userCreditAgreementMessageCleanupComponentValidationServiceProvider;

  /**
   * Yields the messages component; the same MessagesComponentInterface type is also injected into
   * CreditAgreementStateComponent in this package.
   */
  private final Factory<MessagesComponentInterface> messagesComponentProvider;

  private UserCreditAgreementMessageCleanupComponent_Factory(
      Factory<UserCreditAgreementMessageCleanupComponentValidationServiceProviderInterface> userCreditAgreementMessageCleanupComponentValidationServiceProvider,
      Factory<MessagesComponentInterface> messagesComponentProvider) {
    this.userCreditAgreementMessageCleanupComponentValidationServiceProvider = userCreditAgreementMessageCleanupComponentValidationServiceProvider;
    this.messagesComponentProvider = messagesComponentProvider;
  }

  @Override
  public UserCreditAgreementMessageCleanupComponent get() {
    // The validation service is resolved before the messages component, matching the constructor
    // order, and a new cleanup component is built each time.
    return newInstance(userCreditAgreementMessageCleanupComponentValidationServiceProvider.get(), messagesComponentProvider.get());
  }

  public static UserCreditAgreementMessageCleanupComponent_Factory create(
      Factory<UserCreditAgreementMessageCleanupComponentValidationServiceProviderInterface> userCreditAgreementMessageCleanupComponentValidationServiceProvider,
      Factory<MessagesComponentInterface> messagesComponentProvider) {
    return new UserCreditAgreementMessageCleanupComponent_Factory(userCreditAgreementMessageCleanupComponentValidationServiceProvider, messagesComponentProvider);
  }

  /**
   * Usable without a factory instance when both dependencies are already resolved.
   */
  public static UserCreditAgreementMessageCleanupComponent newInstance(
      UserCreditAgreementMessageCleanupComponentValidationServiceProviderInterface userCreditAgreementMessageCleanupComponentValidationServiceProviderInterface,
      MessagesComponentInterface messagesComponentInterface) {
    return new UserCreditAgreementMessageCleanupComponent(userCreditAgreementMessageCleanupComponentValidationServiceProviderInterface, messagesComponentInterface);
  }
}
