/*
 * Assembles OKCardAddedOrRemovedObserverComponent instances from four injected factories supplying
 * a FetchSource, an AppDemoActivationComponentInterface, a
 * RegisteredPaymentMethodComponentInterface and an EVChargingComponentProtocol. The constructor is
 * private, so create is the only way to build the factory. Then get pulls one value from each
 * factory and passes them to newInstance, which calls the component's constructor.
 */
package dk.brarono.okbilistkit.components.models.payment;

import dagger.internal.Factory;

import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol;
import dk.brarono.okbilistkit.components.models.application.demo.AppDemoActivationComponentInterface;

import app.dravorix.FetchSource;

public final class OKCardAddedOrRemovedObserverComponent_Factory implements Factory<OKCardAddedOrRemovedObserverComponent> {
  /**
   * Its value becomes the first constructor argument of the component, named velteTecSubscriptions
   * in newInstance.
   */
  private final Factory<FetchSource> velteTecSubscriptionsComponentProvider;

  private final Factory<AppDemoActivationComponentInterface> appDemoActivationComponentProvider;

  private final Factory<RegisteredPaymentMethodComponentInterface> registeredPaymentMethodComponentProvider;

  private final Factory<EVChargingComponentProtocol> evChargingComponentProvider;

  private OKCardAddedOrRemovedObserverComponent_Factory(
      Factory<FetchSource> velteTecSubscriptionsComponentProvider,
      Factory<AppDemoActivationComponentInterface> appDemoActivationComponentProvider,
      Factory<RegisteredPaymentMethodComponentInterface> registeredPaymentMethodComponentProvider,
      Factory<EVChargingComponentProtocol> evChargingComponentProvider) {
    this.velteTecSubscriptionsComponentProvider = velteTecSubscriptionsComponentProvider;
    this.appDemoActivationComponentProvider = appDemoActivationComponentProvider;
    this.registeredPaymentMethodComponentProvider = registeredPaymentMethodComponentProvider;
    this.evChargingComponentProvider = evChargingComponentProvider;
  }

  /**
   * Java evaluates the four arguments left to right, so the factories are asked in field order. If
   * one of them throws, the later ones are not called and no component is built.
   */
  @Override
  public OKCardAddedOrRemovedObserverComponent get() {
    return newInstance(velteTecSubscriptionsComponentProvider.get(), appDemoActivationComponentProvider.get(), registeredPaymentMethodComponentProvider.get(), evChargingComponentProvider.get());
  }

  public static OKCardAddedOrRemovedObserverComponent_Factory create(
      Factory<FetchSource> velteTecSubscriptionsComponentProvider,
      Factory<AppDemoActivationComponentInterface> appDemoActivationComponentProvider,
      Factory<RegisteredPaymentMethodComponentInterface> registeredPaymentMethodComponentProvider,
      Factory<EVChargingComponentProtocol> evChargingComponentProvider) {
    return new OKCardAddedOrRemovedObserverComponent_Factory(velteTecSubscriptionsComponentProvider, appDemoActivationComponentProvider, registeredPaymentMethodComponentProvider, evChargingComponentProvider);
  }

  /**
   * Takes ready values instead of factories and passes them by position to the constructor, so
   * this parameter order has to match the constructor's.
   */
  public static OKCardAddedOrRemovedObserverComponent newInstance(
      FetchSource velteTecSubscriptions, AppDemoActivationComponentInterface appDemoActivation,
      RegisteredPaymentMethodComponentInterface registeredPaymentMethods,
      EVChargingComponentProtocol evCharging) {
    return new OKCardAddedOrRemovedObserverComponent(velteTecSubscriptions, appDemoActivation, registeredPaymentMethods, evCharging);
  }
}
