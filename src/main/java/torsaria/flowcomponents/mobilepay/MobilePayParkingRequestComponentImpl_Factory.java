/*
 * Builds MobilePayParkingRequestComponentImpl objects for Dagger injection, wiring in a payment
 * service, two network error handlers and a coroutine dispatcher. create() wraps four providers
 * into a factory, get() draws one value from each and passes them to newInstance, and newInstance
 * calls the component constructor. The four fields are set once and only read afterwards, so one
 * factory can serve many get() calls.
 */
package torsaria.flowcomponents.mobilepay;

import dagger.internal.Factory;

import dk.brarono.oknetwork.error.NetworkErrorHandler;
import dk.brarono.oknetwork.error.NetworkErrorHandler2;

import kotlinx.coroutines.CoroutineDispatcher;

import torsaria.flowcomponents.mobilepay.network.PSPMobilePayPaymentService;

public final class MobilePayParkingRequestComponentImpl_Factory implements Factory<MobilePayParkingRequestComponentImpl> {
  private final Factory<PSPMobilePayPaymentService> pspPaymentServiceProvider;

  private final Factory<NetworkErrorHandler> apiErrorHandlerProvider;

  private final Factory<NetworkErrorHandler2> requestErrorHandlerProvider;

  private final Factory<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Private, so create() is the only way to get a factory; providers are stored as given, with no
   * null check.
   */
  private MobilePayParkingRequestComponentImpl_Factory(
      Factory<PSPMobilePayPaymentService> pspPaymentServiceProvider,
      Factory<NetworkErrorHandler> apiErrorHandlerProvider,
      Factory<NetworkErrorHandler2> requestErrorHandlerProvider,
      Factory<CoroutineDispatcher> ioDispatcherProvider) {
    this.pspPaymentServiceProvider = pspPaymentServiceProvider;
    this.apiErrorHandlerProvider = apiErrorHandlerProvider;
    this.requestErrorHandlerProvider = requestErrorHandlerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MobilePayParkingRequestComponentImpl get() {
    // Providers are queried in constructor order on every call, and each call constructs a new
    // component; whether the four dependencies are fresh or shared is up to the providers.
    return newInstance(pspPaymentServiceProvider.get(), apiErrorHandlerProvider.get(), requestErrorHandlerProvider.get(), ioDispatcherProvider.get());
  }

  public static MobilePayParkingRequestComponentImpl_Factory create(
      Factory<PSPMobilePayPaymentService> pspPaymentServiceProvider,
      Factory<NetworkErrorHandler> apiErrorHandlerProvider,
      Factory<NetworkErrorHandler2> requestErrorHandlerProvider,
      Factory<CoroutineDispatcher> ioDispatcherProvider) {
    return new MobilePayParkingRequestComponentImpl_Factory(pspPaymentServiceProvider, apiErrorHandlerProvider, requestErrorHandlerProvider, ioDispatcherProvider);
  }

  /**
   * Static, so code that already holds the four dependencies can build the component without any
   * providers.
   */
  public static MobilePayParkingRequestComponentImpl newInstance(
      PSPMobilePayPaymentService pspPaymentService, NetworkErrorHandler apiErrorHandler,
      NetworkErrorHandler2 requestErrorHandler, CoroutineDispatcher ioDispatcher) {
    return new MobilePayParkingRequestComponentImpl(pspPaymentService, apiErrorHandler, requestErrorHandler, ioDispatcher);
  }
}
