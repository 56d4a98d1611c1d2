/*
 * Builds MobilePayStationOrderRequestComponent objects for Dagger injection, combining a payment
 * service, two network error handlers and a coroutine dispatcher. create() wraps four providers in
 * a factory, get() takes one value from each and forwards them to newInstance, and newInstance
 * invokes the component constructor. Because the provider fields are final and only read, one
 * factory can produce components repeatedly.
 */
package torsaria.flowcomponents.mobilepay.order.station;

import dagger.internal.Factory;

import dk.brarono.oknetwork.error.NetworkErrorHandler;
import dk.brarono.oknetwork.error.NetworkErrorHandler2;

import kotlinx.coroutines.CoroutineDispatcher;

import torsaria.flowcomponents.mobilepay.network.PSPMobilePayPaymentService;

public final class MobilePayStationOrderRequestComponent_Factory implements Factory<MobilePayStationOrderRequestComponent> {
  private final Factory<PSPMobilePayPaymentService> pspMobilePayPaymentServiceProvider;

  private final Factory<NetworkErrorHandler> apiErrorHandlerProvider;

  private final Factory<NetworkErrorHandler2> requestErrorHandlerProvider;

  private final Factory<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Private; factories come only from create(), and each provider is stored without checks.
   */
  private MobilePayStationOrderRequestComponent_Factory(
      Factory<PSPMobilePayPaymentService> pspMobilePayPaymentServiceProvider,
      Factory<NetworkErrorHandler> apiErrorHandlerProvider,
      Factory<NetworkErrorHandler2> requestErrorHandlerProvider,
      Factory<CoroutineDispatcher> ioDispatcherProvider) {
    this.pspMobilePayPaymentServiceProvider = pspMobilePayPaymentServiceProvider;
    this.apiErrorHandlerProvider = apiErrorHandlerProvider;
    this.requestErrorHandlerProvider = requestErrorHandlerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MobilePayStationOrderRequestComponent get() {
    // The four providers are read in the same order as the constructor parameters on every call,
    // and a new component is built each time; whether dependencies are reused depends on those
    // providers.
    return newInstance(pspMobilePayPaymentServiceProvider.get(), apiErrorHandlerProvider.get(), requestErrorHandlerProvider.get(), ioDispatcherProvider.get());
  }

  public static MobilePayStationOrderRequestComponent_Factory create(
      Factory<PSPMobilePayPaymentService> pspMobilePayPaymentServiceProvider,
      Factory<NetworkErrorHandler> apiErrorHandlerProvider,
      Factory<NetworkErrorHandler2> requestErrorHandlerProvider,
      Factory<CoroutineDispatcher> ioDispatcherProvider) {
    return new MobilePayStationOrderRequestComponent_Factory(pspMobilePayPaymentServiceProvider, apiErrorHandlerProvider, requestErrorHandlerProvider, ioDispatcherProvider);
  }

  /**
   * Lets a caller holding the four dependencies construct the component directly, bypassing
   * providers.
   */
  public static MobilePayStationOrderRequestComponent newInstance(
      PSPMobilePayPaymentService pspMobilePayPaymentService, NetworkErrorHandler apiErrorHandler,
      NetworkErrorHandler2 requestErrorHandler, CoroutineDispatcher ioDispatcher) {
    return new MobilePayStationOrderRequestComponent(pspMobilePayPaymentService, apiErrorHandler, requestErrorHandler, ioDispatcher);
  }
}
