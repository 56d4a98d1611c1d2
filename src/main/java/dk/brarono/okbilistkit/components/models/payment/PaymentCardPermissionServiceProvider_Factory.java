/*
 * Wraps one injected factory of PaymentCardUserServiceProviderInterface and turns it into
 * PaymentCardPermissionServiceProvider instances: get takes one value from that factory and
 * newInstance passes it to the constructor.
 */
package dk.brarono.okbilistkit.components.models.payment;

import dagger.internal.Factory;

public final class PaymentCardPermissionServiceProvider_Factory implements Factory<PaymentCardPermissionServiceProvider> {
  private final Factory<PaymentCardUserServiceProviderInterface> paymentCardUserServiceProvider;

  private PaymentCardPermissionServiceProvider_Factory(
      Factory<PaymentCardUserServiceProviderInterface> paymentCardUserServiceProvider) {
    this.paymentCardUserServiceProvider = paymentCardUserServiceProvider;
  }

  @Override
  public PaymentCardPermissionServiceProvider get() {
    return newInstance(paymentCardUserServiceProvider.get());
  }

  /**
   * Because the constructor is private, this method is the only way to obtain the factory. The
   * argument is stored without a null check, so a null here only fails later, when get
   * dereferences it.
   */
  public static PaymentCardPermissionServiceProvider_Factory create(
      Factory<PaymentCardUserServiceProviderInterface> paymentCardUserServiceProvider) {
    return new PaymentCardPermissionServiceProvider_Factory(paymentCardUserServiceProvider);
  }

  public static PaymentCardPermissionServiceProvider newInstance(
      PaymentCardUserServiceProviderInterface paymentCardUserServiceProvider) {
    return new PaymentCardPermissionServiceProvider(paymentCardUserServiceProvider);
  }
}
