/*
 * Turns a RegisteredPaymentMethodComponentServiceProviderInterface and a FeatureHolder, both from
 * injected factories, into new RegisteredPaymentMethodComponent instances. get fetches the service
 * provider first and the FeatureHolder second, then hands them to newInstance, which calls the
 * constructor.
 */
package dk.brarono.okbilistkit.components.models.payment;

import dagger.internal.Factory;

import featurekit.FeatureHolder;

public final class RegisteredPaymentMethodComponent_Factory implements Factory<RegisteredPaymentMethodComponent> {
  private final Factory<RegisteredPaymentMethodComponentServiceProviderInterface> serviceProvider;

  /**
   * Supplies the FeatureHolder that becomes the constructor's second argument, named mModelFeature
   * in newInstance.
   */
  private final Factory<FeatureHolder> mModelFeatureProvider;

  private RegisteredPaymentMethodComponent_Factory(
      Factory<RegisteredPaymentMethodComponentServiceProviderInterface> serviceProvider,
      Factory<FeatureHolder> mModelFeatureProvider) {
    this.serviceProvider = serviceProvider;
    this.mModelFeatureProvider = mModelFeatureProvider;
  }

  /**
   * Builds one new component per call; nothing is stored between calls.
   */
  @Override
  public RegisteredPaymentMethodComponent get() {
    return newInstance(serviceProvider.get(), mModelFeatureProvider.get());
  }

  public static RegisteredPaymentMethodComponent_Factory create(
      Factory<RegisteredPaymentMethodComponentServiceProviderInterface> serviceProvider,
      Factory<FeatureHolder> mModelFeatureProvider) {
    return new RegisteredPaymentMethodComponent_Factory(serviceProvider, mModelFeatureProvider);
  }

  public static RegisteredPaymentMethodComponent newInstance(
      RegisteredPaymentMethodComponentServiceProviderInterface serviceProvider,
      FeatureHolder mModelFeature) {
    return new RegisteredPaymentMethodComponent(serviceProvider, mModelFeature);
  }
}
