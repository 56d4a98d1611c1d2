/*
 * Builds PaymentMethodPageComponent objects from four held sources: the registered payment methods
 * and credit agreements component, the add payment card creator component, the login navigation
 * items creator and a UserComponent.Factory. create stores the four holders without reading them.
 * get reads each one and passes the values to newInstance, which calls the constructor. The
 * fields, create, get and newInstance all keep the same four-item order.
 */
package dk.brarono.okbilistkit.components.pages.user.payment;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.credit_agreement.RegisteredPaymentMethodsAndCreditAgreementsComponentInterface;
import dk.brarono.okbilistkit.components.models.payment.payment_card.AddPaymentCardCreatorComponentInterface;
import dk.brarono.okbilistkit.components.models.user.flow.UserComponent;
import dk.brarono.okbilistkit.components.models.user.login.LoginNavigationItemsCreatorProtocol;

public final class PaymentMethodPageComponent_Factory implements e_2<PaymentMethodPageComponent> {
  private final e_2<RegisteredPaymentMethodsAndCreditAgreementsComponentInterface> registeredPaymentMethodsAndCreditAgreementsComponentProvider;

  private final e_2<AddPaymentCardCreatorComponentInterface> addPaymentCardCreatorComponentProvider;

  private final e_2<LoginNavigationItemsCreatorProtocol> loginNavigationItemsCreatorProvider;

  private final e_2<UserComponent.Factory> userComponentFactoryProvider;

  /**
   * Private, so instances come only from create.
   */
  private PaymentMethodPageComponent_Factory(
      e_2<RegisteredPaymentMethodsAndCreditAgreementsComponentInterface> registeredPaymentMethodsAndCreditAgreementsComponentProvider,
      e_2<AddPaymentCardCreatorComponentInterface> addPaymentCardCreatorComponentProvider,
      e_2<LoginNavigationItemsCreatorProtocol> loginNavigationItemsCreatorProvider,
      e_2<UserComponent.Factory> userComponentFactoryProvider) {
    this.registeredPaymentMethodsAndCreditAgreementsComponentProvider = registeredPaymentMethodsAndCreditAgreementsComponentProvider;
    this.addPaymentCardCreatorComponentProvider = addPaymentCardCreatorComponentProvider;
    this.loginNavigationItemsCreatorProvider = loginNavigationItemsCreatorProvider;
    this.userComponentFactoryProvider = userComponentFactoryProvider;
  }

  @Override
  public PaymentMethodPageComponent get() {
    // Every call reads all four holders left to right and builds a new PaymentMethodPageComponent.
    // If one holder's get throws, the holders after it are not read and no page component is made.
    return newInstance(registeredPaymentMethodsAndCreditAgreementsComponentProvider.get(), addPaymentCardCreatorComponentProvider.get(), loginNavigationItemsCreatorProvider.get(), userComponentFactoryProvider.get());
  }

  /**
   * No argument is checked here: a null holder is stored as is and only fails, with a
   * NullPointerException, when get reaches it.
   */
  public static PaymentMethodPageComponent_Factory create(
      e_2<RegisteredPaymentMethodsAndCreditAgreementsComponentInterface> registeredPaymentMethodsAndCreditAgreementsComponentProvider,
      e_2<AddPaymentCardCreatorComponentInterface> addPaymentCardCreatorComponentProvider,
      e_2<LoginNavigationItemsCreatorProtocol> loginNavigationItemsCreatorProvider,
      e_2<UserComponent.Factory> userComponentFactoryProvider) {
    return new PaymentMethodPageComponent_Factory(registeredPaymentMethodsAndCreditAgreementsComponentProvider, addPaymentCardCreatorComponentProvider, loginNavigationItemsCreatorProvider, userComponentFactoryProvider);
  }

  /**
   * Lets a caller that already has the four values build the page component directly, using the
   * same parameter order that get uses.
   */
  public static PaymentMethodPageComponent newInstance(
      RegisteredPaymentMethodsAndCreditAgreementsComponentInterface registeredPaymentMethodsAndCreditAgreementsComponent,
      AddPaymentCardCreatorComponentInterface addPaymentCardCreatorComponent,
      LoginNavigationItemsCreatorProtocol loginNavigationItemsCreator,
      UserComponent.Factory userComponentFactory) {
    return new PaymentMethodPageComponent(registeredPaymentMethodsAndCreditAgreementsComponent, addPaymentCardCreatorComponent, loginNavigationItemsCreator, userComponentFactory);
  }
}
