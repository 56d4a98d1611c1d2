/*
 * create stores six e_2 objects in final fields through the private constructor. Each get() call
 * queries them in field order, casts the results and forwards them to newInstance, which builds a
 * new EVSelbeRixInvitationRequestComponentImpl. newInstance narrows the Marker argument further
 * before the constructor sees it, so the component receives an ErrorHandlerComponent.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.onboarding;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper;
import dk.brarono.oknetwork.error.NetworkErrorHandler;
import dk.brarono.oknetwork.error.RequestErrorParser;

import kotlinx.coroutines.CoroutineDispatcher;

import app.errors.Marker;

import app.logging.AuthInterceptorProvider;

/**
 * Builds EVSelbeRixInvitationRequestComponentImpl from six providers. These are the
 * access-group factory's dependencies without the V1 endpoint wrapper and Context.
 */
public final class EVSelbeRixInvitationRequestComponentImpl_Factory implements e_2 {
  private final e_2 evEndpointWrapperProvider;

  private final e_2 apiErrorHandlerProvider;

  private final e_2 errorHandlerProvider;

  /**
   * get casts this field's result to AuthInterceptorProvider and errorHandlerProvider's result to
   * Marker, so both must yield objects of those types.
   */
  private final e_2 firebaseCrashlyticsLoggerProvider;

  private final e_2 ioDispatcherProvider;

  private final e_2 requestErrorParserProvider;

  private EVSelbeRixInvitationRequestComponentImpl_Factory(
      e_2 evEndpointWrapperProvider,
      e_2 apiErrorHandlerProvider,
      e_2 errorHandlerProvider,
      e_2 firebaseCrashlyticsLoggerProvider,
      e_2 ioDispatcherProvider,
      e_2 requestErrorParserProvider) {
    this.evEndpointWrapperProvider = evEndpointWrapperProvider;
    this.apiErrorHandlerProvider = apiErrorHandlerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.firebaseCrashlyticsLoggerProvider = firebaseCrashlyticsLoggerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.requestErrorParserProvider = requestErrorParserProvider;
  }

  @Override
  public EVSelbeRixInvitationRequestComponentImpl get() {
    // Because Java evaluates arguments left to right, all six get() calls complete before
    // newInstance runs. A wrong-typed value stops the build with ClassCastException.
    return newInstance((EVEndpointWrapper) evEndpointWrapperProvider.get(), (NetworkErrorHandler) apiErrorHandlerProvider.get(), (Marker) errorHandlerProvider.get(), (AuthInterceptorProvider) firebaseCrashlyticsLoggerProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (RequestErrorParser) requestErrorParserProvider.get());
  }

  public static EVSelbeRixInvitationRequestComponentImpl_Factory create(
      e_2 evEndpointWrapperProvider,
      e_2 apiErrorHandlerProvider,
      e_2 errorHandlerProvider,
      e_2 firebaseCrashlyticsLoggerProvider,
      e_2 ioDispatcherProvider,
      e_2 requestErrorParserProvider) {
    return new EVSelbeRixInvitationRequestComponentImpl_Factory(evEndpointWrapperProvider, apiErrorHandlerProvider, errorHandlerProvider, firebaseCrashlyticsLoggerProvider, ioDispatcherProvider, requestErrorParserProvider);
  }

  public static EVSelbeRixInvitationRequestComponentImpl newInstance(
      EVEndpointWrapper evEndpointWrapper, NetworkErrorHandler apiErrorHandler,
      Marker errorHandler, AuthInterceptorProvider firebaseCrashlyticsLogger,
      CoroutineDispatcher ioDispatcher, RequestErrorParser requestErrorParser) {
    // The second cast means the errorHandler value must be both a Marker and an
    // app.errors.ErrorHandlerComponent. A Marker that is not one throws ClassCastException here,
    // while null passes both casts unchanged.
    return new EVSelbeRixInvitationRequestComponentImpl(evEndpointWrapper, apiErrorHandler, (app.errors.ErrorHandlerComponent) errorHandler, firebaseCrashlyticsLogger, ioDispatcher, requestErrorParser);
  }
}
