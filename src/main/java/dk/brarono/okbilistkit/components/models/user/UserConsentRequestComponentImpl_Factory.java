/*
 * Builds UserConsentRequestComponentImpl objects from six dependencies: the OK service interface,
 * a network error handler, a Marker, an AuthInterceptorProvider, a coroutine dispatcher and a
 * request error parser. create keeps the six e_2 objects in a factory. Every get() resolves all
 * six again, casts them and passes them by position to newInstance, which returns a new component
 * each time.
 */
package dk.brarono.okbilistkit.components.models.user;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.network.OKServiceInterface;
import dk.brarono.oknetwork.error.NetworkErrorHandler;
import dk.brarono.oknetwork.error.RequestErrorParser;

import kotlinx.coroutines.CoroutineDispatcher;

import app.errors.Marker;

import app.logging.AuthInterceptorProvider;

public final class UserConsentRequestComponentImpl_Factory implements e_2 {
  private final e_2 okServiceInterfaceProvider;

  private final e_2 apiErrorHandlerProvider;

  private final e_2 errorHandlerProvider;

  private final e_2 firebaseCrashlyticsLoggerProvider;

  private final e_2 dispatcherProvider;

  private final e_2 requestErrorParserProvider;

  /**
   * Fields are stored in the same order as the parameters of create and newInstance. That order is
   * what get() relies on when it casts each fetched value.
   */
  private UserConsentRequestComponentImpl_Factory(
      e_2 okServiceInterfaceProvider,
      e_2 apiErrorHandlerProvider,
      e_2 errorHandlerProvider,
      e_2 firebaseCrashlyticsLoggerProvider,
      e_2 dispatcherProvider,
      e_2 requestErrorParserProvider) {
    this.okServiceInterfaceProvider = okServiceInterfaceProvider;
    this.apiErrorHandlerProvider = apiErrorHandlerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.firebaseCrashlyticsLoggerProvider = firebaseCrashlyticsLoggerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.requestErrorParserProvider = requestErrorParserProvider;
  }

  public static UserConsentRequestComponentImpl_Factory create(
      e_2 okServiceInterfaceProvider,
      e_2 apiErrorHandlerProvider,
      e_2 errorHandlerProvider,
      e_2 firebaseCrashlyticsLoggerProvider,
      e_2 dispatcherProvider,
      e_2 requestErrorParserProvider) {
    return new UserConsentRequestComponentImpl_Factory(
        okServiceInterfaceProvider,
        apiErrorHandlerProvider,
        errorHandlerProvider,
        firebaseCrashlyticsLoggerProvider,
        dispatcherProvider,
        requestErrorParserProvider);
  }

  /**
   * Arguments are matched by position, and the parameter names do not all reflect their types: the
   * third is typed Marker and the fourth AuthInterceptorProvider. Wire by type, not by name.
   */
  public static UserConsentRequestComponentImpl newInstance(
      OKServiceInterface okServiceInterface,
      NetworkErrorHandler apiErrorHandler,
      Marker errorHandler,
      AuthInterceptorProvider firebaseCrashlyticsLogger,
      CoroutineDispatcher dispatcher,
      RequestErrorParser requestErrorParser) {
    return new UserConsentRequestComponentImpl(
        okServiceInterface,
        apiErrorHandler,
        errorHandler,
        firebaseCrashlyticsLogger,
        dispatcher,
        requestErrorParser);
  }

  /**
   * The six values are fetched left to right in parameter order, so the dispatcher is resolved
   * again on every call. A value of another type fails its cast with ClassCastException.
   */
  @Override
  public UserConsentRequestComponentImpl get() {
    return newInstance(
        (OKServiceInterface) okServiceInterfaceProvider.get(),
        (NetworkErrorHandler) apiErrorHandlerProvider.get(),
        (Marker) errorHandlerProvider.get(),
        (AuthInterceptorProvider) firebaseCrashlyticsLoggerProvider.get(),
        (CoroutineDispatcher) dispatcherProvider.get(),
        (RequestErrorParser) requestErrorParserProvider.get());
  }
}
