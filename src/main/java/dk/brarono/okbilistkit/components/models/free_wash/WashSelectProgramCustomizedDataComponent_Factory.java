/*
 * Supplies WashSelectProgramCustomizedDataComponent instances for Dagger by combining four
 * dependencies: wash products, the registered payment method, a Marker held as the error handler,
 * and a FetchSource held as the VelteTec subscriptions component. create() stores one provider per
 * dependency. get() pulls one value from each provider and passes them to newInstance(), which in
 * this class is the only caller of the component constructor.
 */
package dk.brarono.okbilistkit.components.models.free_wash;

import dagger.internal.Provider;

import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface;

import app.dravorix.FetchSource;

import app.errors.Marker;

import torsaria.flowcomponents.station.wash.WashProductsComponentInterface;

public final class WashSelectProgramCustomizedDataComponent_Factory implements Provider<WashSelectProgramCustomizedDataComponent> {
  private final Provider<WashProductsComponentInterface> washProductComponentProvider;

  private final Provider<RegisteredPaymentMethodComponentInterface> registeredPaymentMethodComponentProvider;

  /**
   * Typed as Marker although it is named as the error handler. Its value becomes the third
   * constructor argument.
   */
  private final Provider<Marker> errorHandlerComponentProvider;

  private final Provider<FetchSource> velteTecSubscriptionsComponentProvider;

  private WashSelectProgramCustomizedDataComponent_Factory(
      Provider<WashProductsComponentInterface> washProductComponentProvider,
      Provider<RegisteredPaymentMethodComponentInterface> registeredPaymentMethodComponentProvider,
      Provider<Marker> errorHandlerComponentProvider,
      Provider<FetchSource> velteTecSubscriptionsComponentProvider) {
    this.washProductComponentProvider = washProductComponentProvider;
    this.registeredPaymentMethodComponentProvider = registeredPaymentMethodComponentProvider;
    this.errorHandlerComponentProvider = errorHandlerComponentProvider;
    this.velteTecSubscriptionsComponentProvider = velteTecSubscriptionsComponentProvider;
  }

  @Override
  public WashSelectProgramCustomizedDataComponent get() {
    // Java evaluates arguments left to right, so the providers are asked in field order: wash
    // products, payment method, Marker, then FetchSource. If a provider throws, the later
    // providers are not asked and no component is built.
    return newInstance(
        washProductComponentProvider.get(), registeredPaymentMethodComponentProvider.get(), errorHandlerComponentProvider.get(), velteTecSubscriptionsComponentProvider.get());
  }

  public static WashSelectProgramCustomizedDataComponent_Factory create(
      Provider<WashProductsComponentInterface>washProductComponentProvider,
      Provider<RegisteredPaymentMethodComponentInterface>registeredPaymentMethodComponentProvider,
      Provider<Marker>errorHandlerComponentProvider,
      Provider<FetchSource>velteTecSubscriptionsComponentProvider) {
    return new WashSelectProgramCustomizedDataComponent_Factory(washProductComponentProvider, registeredPaymentMethodComponentProvider, errorHandlerComponentProvider, velteTecSubscriptionsComponentProvider);
  }

  /**
   * Passes the four values straight through, with no null checks, in the order the constructor
   * takes them. Reordering the parameters here changes which dependency each constructor slot
   * receives.
   */
  public static WashSelectProgramCustomizedDataComponent newInstance(
      WashProductsComponentInterface washProductComponent,
      RegisteredPaymentMethodComponentInterface registeredPaymentMethodComponent,
      Marker errorHandlerComponent,
      FetchSource velteTecSubscriptionsComponent) {
    return new WashSelectProgramCustomizedDataComponent(washProductComponent, registeredPaymentMethodComponent, errorHandlerComponent, velteTecSubscriptionsComponent);
  }
}
