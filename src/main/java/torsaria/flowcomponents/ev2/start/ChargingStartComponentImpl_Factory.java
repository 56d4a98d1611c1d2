/*
 * Builds ChargingStartComponentImpl objects from two stored provider fields. get reads both, casts
 * them to the start-request and MobilePay order component types and passes them to newInstance,
 * which calls the constructor. newInstance can be used directly when both components are already
 * available.
 */
package torsaria.flowcomponents.ev2.start;

import dagger.internal.e_2;

import torsaria.flowcomponents.ev.requests.EVChargingStartRequestComponentProtocol;
import torsaria.flowcomponents.mobilepay.order.MobilePayOrderComponentProtocol;

public final class ChargingStartComponentImpl_Factory implements e_2 {
  private final e_2 requestComponentProvider;

  private final e_2 mobilePayOrderComponentProvider;

  private ChargingStartComponentImpl_Factory(
      e_2 requestComponentProvider,
      e_2 mobilePayOrderComponentProvider) {
    this.requestComponentProvider = requestComponentProvider;
    this.mobilePayOrderComponentProvider = mobilePayOrderComponentProvider;
  }

  @Override
  public ChargingStartComponentImpl get() {
    // Each call reads both providers again, request component first, so every returned instance is
    // built from values fetched on that call.
    return newInstance((EVChargingStartRequestComponentProtocol) requestComponentProvider.get(), (MobilePayOrderComponentProtocol) mobilePayOrderComponentProvider.get());
  }

  public static ChargingStartComponentImpl_Factory create(
      e_2 requestComponentProvider,
      e_2 mobilePayOrderComponentProvider) {
    return new ChargingStartComponentImpl_Factory(requestComponentProvider, mobilePayOrderComponentProvider);
  }

  public static ChargingStartComponentImpl newInstance(
      EVChargingStartRequestComponentProtocol requestComponent,
      MobilePayOrderComponentProtocol mobilePayOrderComponent) {
    return new ChargingStartComponentImpl(requestComponent, mobilePayOrderComponent);
  }
}
