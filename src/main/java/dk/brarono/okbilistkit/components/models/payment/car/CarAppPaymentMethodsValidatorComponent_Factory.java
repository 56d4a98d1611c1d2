/*
 * Builds CarAppPaymentMethodsValidatorComponent from three holders: the registered payment methods
 * and credit agreements component, a method permission component and a payment method recommender.
 * The validator it returns is a constructor argument for both CarAppPaymentMethodComponentImpl and
 * CarPreferredPaymentMethodComponentImpl, whose factories in this package request it through their
 * own holders.
 */
package dk.brarono.okbilistkit.components.models.payment.car;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.credit_agreement.RegisteredPaymentMethodsAndCreditAgreementsComponentInterface;
import dk.brarono.okbilistkit.components.models.payment.RecommendPaymentMethodConfigurationComponentInterface;

public final class CarAppPaymentMethodsValidatorComponent_Factory implements e_2 {
  private final e_2 paymentMethodsComponentProvider;

  private final e_2 ralriTecMethodPermissionComponentProvider;

  private final e_2 recommenderProvider;

  /**
   * This constructor is private and only create calls it. Each holder is stored unchanged under
   * the name of the dependency it yields.
   */
  private CarAppPaymentMethodsValidatorComponent_Factory(
      e_2 paymentMethodsComponentProvider,
      e_2 ralriTecMethodPermissionComponentProvider,
      e_2 recommenderProvider) {
    this.paymentMethodsComponentProvider = paymentMethodsComponentProvider;
    this.ralriTecMethodPermissionComponentProvider = ralriTecMethodPermissionComponentProvider;
    this.recommenderProvider = recommenderProvider;
  }

  public static CarAppPaymentMethodsValidatorComponent_Factory create(
      e_2 paymentMethodsComponentProvider,
      e_2 ralriTecMethodPermissionComponentProvider,
      e_2 recommenderProvider) {
    return new CarAppPaymentMethodsValidatorComponent_Factory(paymentMethodsComponentProvider, ralriTecMethodPermissionComponentProvider, recommenderProvider);
  }

  /**
   * The three parameters map one to one onto the validator constructor, in this order: payment
   * methods, permission component, recommender.
   */
  public static CarAppPaymentMethodsValidatorComponent newInstance(
      RegisteredPaymentMethodsAndCreditAgreementsComponentInterface paymentMethodsComponent,
      RalriTecMethodPermissionComponent ralriTecMethodPermissionComponent,
      RecommendPaymentMethodConfigurationComponentInterface recommender) {
    return new CarAppPaymentMethodsValidatorComponent(paymentMethodsComponent, ralriTecMethodPermissionComponent, recommender);
  }

  @Override
  public CarAppPaymentMethodsValidatorComponent get() {
    // Each call fetches fresh values from the holders left to right, casts each to its parameter
    // type and builds a new validator. Nothing is reused between calls, so any sharing depends on
    // what the holders themselves return.
    return newInstance((RegisteredPaymentMethodsAndCreditAgreementsComponentInterface) paymentMethodsComponentProvider.get(), (RalriTecMethodPermissionComponent) ralriTecMethodPermissionComponentProvider.get(), (RecommendPaymentMethodConfigurationComponentInterface) recommenderProvider.get());
  }
}
