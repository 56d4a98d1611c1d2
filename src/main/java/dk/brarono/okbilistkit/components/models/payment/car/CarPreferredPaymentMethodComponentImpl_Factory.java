/*
 * Assembles CarPreferredPaymentMethodComponentImpl from the payment methods validator, a payment
 * method flow component and a string cache store. create captures the three holders, and each get
 * reads them in parameter order and passes the cast results to newInstance.
 */
package dk.brarono.okbilistkit.components.models.payment.car;

import dagger.internal.e_2;

import dk.brarono.cachekit.data_store.OkCacheDataStore;
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodFlowComponent;

public final class CarPreferredPaymentMethodComponentImpl_Factory implements e_2 {
  private final e_2 carAppPaymentMethodsValidatorComponentProvider;

  private final e_2 paymentMethodCompProvider;

  /**
   * This holder must yield an OkCacheDataStore, which newInstance expects to hold String values.
   */
  private final e_2 idCacheProvider;

  private CarPreferredPaymentMethodComponentImpl_Factory(
      e_2 carAppPaymentMethodsValidatorComponentProvider,
      e_2 paymentMethodCompProvider, e_2 idCacheProvider) {
    this.carAppPaymentMethodsValidatorComponentProvider = carAppPaymentMethodsValidatorComponentProvider;
    this.paymentMethodCompProvider = paymentMethodCompProvider;
    this.idCacheProvider = idCacheProvider;
  }

  public static CarPreferredPaymentMethodComponentImpl_Factory create(
      e_2 carAppPaymentMethodsValidatorComponentProvider,
      e_2 paymentMethodCompProvider, e_2 idCacheProvider) {
    return new CarPreferredPaymentMethodComponentImpl_Factory(carAppPaymentMethodsValidatorComponentProvider, paymentMethodCompProvider, idCacheProvider);
  }

  /**
   * Both the validator and the flow component are separate objects, so this component depends on
   * the same validator type that CarAppPaymentMethodComponentImpl also receives.
   */
  public static CarPreferredPaymentMethodComponentImpl newInstance(
      CarAppPaymentMethodsValidatorComponent carAppPaymentMethodsValidatorComponent,
      PaymentMethodFlowComponent paymentMethodComp,
      OkCacheDataStore<String> idCache) {
    return new CarPreferredPaymentMethodComponentImpl(carAppPaymentMethodsValidatorComponent, paymentMethodComp, idCache);
  }

  @Override
  public CarPreferredPaymentMethodComponentImpl get() {
    // The cast to raw OkCacheDataStore only checks the class. Because of erasure, the String
    // element type is not verified here, so a store of another element type would fail later,
    // where its values are read.
    return newInstance((CarAppPaymentMethodsValidatorComponent) carAppPaymentMethodsValidatorComponentProvider.get(), (PaymentMethodFlowComponent) paymentMethodCompProvider.get(), (OkCacheDataStore) idCacheProvider.get());
  }
}
