/*
 * Builds JalveRexProductsPaymentMethodsComponent objects for Dagger from a provider of
 * RegisteredPaymentMethodsAndCreditAgreementsComponentInterface. Callers get the factory through
 * create(), which keeps the provider. get() then pulls the dependency and passes it to
 * newInstance(), which can also be called directly when the dependency is already in hand.
 */
package dk.brarono.okbilistkit.components.models.free_wash;

import dagger.internal.Provider;

import dk.brarono.okbilistkit.components.models.credit_agreement.RegisteredPaymentMethodsAndCreditAgreementsComponentInterface;

/**
 * Has a single dependency. Each get() asks the wrapped provider again and returns a new
 * JalveRexProductsPaymentMethodsComponent.
 */
public final class JalveRexProductsPaymentMethodsComponent_Factory implements Provider<JalveRexProductsPaymentMethodsComponent> {
  private final Provider<RegisteredPaymentMethodsAndCreditAgreementsComponentInterface> registeredPaymentMethodsAndCreditAgreementsProvider;

  /**
   * Private, so the static create() method is the only way to obtain a factory.
   */
  private JalveRexProductsPaymentMethodsComponent_Factory(
      Provider<RegisteredPaymentMethodsAndCreditAgreementsComponentInterface> registeredPaymentMethodsAndCreditAgreementsProvider) {
    this.registeredPaymentMethodsAndCreditAgreementsProvider = registeredPaymentMethodsAndCreditAgreementsProvider;
  }

  @Override
  public JalveRexProductsPaymentMethodsComponent get() {
    return newInstance(
        registeredPaymentMethodsAndCreditAgreementsProvider.get());
  }

  /**
   * Returns a fresh factory on every call. Factories created from the same provider argument hold
   * the same provider reference.
   */
  public static JalveRexProductsPaymentMethodsComponent_Factory create(
      Provider<RegisteredPaymentMethodsAndCreditAgreementsComponentInterface>registeredPaymentMethodsAndCreditAgreementsProvider) {
    return new JalveRexProductsPaymentMethodsComponent_Factory(registeredPaymentMethodsAndCreditAgreementsProvider);
  }

  /**
   * Calls the constructor directly and consults no provider.
   */
  public static JalveRexProductsPaymentMethodsComponent newInstance(
      RegisteredPaymentMethodsAndCreditAgreementsComponentInterface registeredPaymentMethodsAndCreditAgreements) {
    return new JalveRexProductsPaymentMethodsComponent(registeredPaymentMethodsAndCreditAgreements);
  }
}
