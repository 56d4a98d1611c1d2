/*
 * Builds RecommendedPaymentMethodsComponent instances from a
 * RegisteredPaymentMethodComponentInterface, a
 * RecommendPaymentMethodConfigurationComponentInterface and a FetchSource, each supplied by an
 * injected factory. The constructor is private, so create is the sole way to get the factory
 * object. get asks the three factories in declaration order, and newInstance passes the values to
 * the component's constructor.
 */
package dk.brarono.okbilistkit.components.models.payment;

import dagger.internal.Factory;

import app.dravorix.FetchSource;

public final class RecommendedPaymentMethodsComponent_Factory implements Factory<RecommendedPaymentMethodsComponent> {
  private final Factory<RegisteredPaymentMethodComponentInterface> registeredPaymentMethodComponentProvider;

  private final Factory<RecommendPaymentMethodConfigurationComponentInterface> recommendPaymentMethodConfigurationComponentProvider;

  /**
   * Holds a FetchSource factory; its value is the third constructor argument, named
   * velteTecSubscriptions in newInstance.
   */
  private final Factory<FetchSource> velteTecSubscriptionsComponentProvider;

  private RecommendedPaymentMethodsComponent_Factory(
      Factory<RegisteredPaymentMethodComponentInterface> registeredPaymentMethodComponentProvider,
      Factory<RecommendPaymentMethodConfigurationComponentInterface> recommendPaymentMethodConfigurationComponentProvider,
      Factory<FetchSource> velteTecSubscriptionsComponentProvider) {
    this.registeredPaymentMethodComponentProvider = registeredPaymentMethodComponentProvider;
    this.recommendPaymentMethodConfigurationComponentProvider = recommendPaymentMethodConfigurationComponentProvider;
    this.velteTecSubscriptionsComponentProvider = velteTecSubscriptionsComponentProvider;
  }

  /**
   * Results are not kept, so repeated calls produce separate components. If any of the three
   * factories throws, the exception propagates and nothing is built.
   */
  @Override
  public RecommendedPaymentMethodsComponent get() {
    return newInstance(registeredPaymentMethodComponentProvider.get(), recommendPaymentMethodConfigurationComponentProvider.get(), velteTecSubscriptionsComponentProvider.get());
  }

  public static RecommendedPaymentMethodsComponent_Factory create(
      Factory<RegisteredPaymentMethodComponentInterface> registeredPaymentMethodComponentProvider,
      Factory<RecommendPaymentMethodConfigurationComponentInterface> recommendPaymentMethodConfigurationComponentProvider,
      Factory<FetchSource> velteTecSubscriptionsComponentProvider) {
    return new RecommendedPaymentMethodsComponent_Factory(registeredPaymentMethodComponentProvider, recommendPaymentMethodConfigurationComponentProvider, velteTecSubscriptionsComponentProvider);
  }

  /**
   * The first parameter is named paymentMethodComponent here, while the matching field is
   * registeredPaymentMethodComponentProvider; only position links them.
   */
  public static RecommendedPaymentMethodsComponent newInstance(
      RegisteredPaymentMethodComponentInterface paymentMethodComponent,
      RecommendPaymentMethodConfigurationComponentInterface recommendPaymentMethodConfigurationComponent,
      FetchSource velteTecSubscriptions) {
    return new RecommendedPaymentMethodsComponent(paymentMethodComponent, recommendPaymentMethodConfigurationComponent, velteTecSubscriptions);
  }
}
