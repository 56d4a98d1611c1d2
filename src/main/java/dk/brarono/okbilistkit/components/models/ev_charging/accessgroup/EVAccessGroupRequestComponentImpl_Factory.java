/*
 * Builds EVAccessGroupRequestComponentImpl from eight e_2 objects held in final fields. create
 * stores them in a new factory through the private constructor. get then calls get() on each one,
 * casts each result to the type newInstance expects and passes them on in field order. newInstance
 * can also be called directly with ready-made values; it forwards them to the component's
 * constructor, so every get() yields a new component.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.accessgroup;

import android.content.Context;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper;
import dk.brarono.oknetwork.error.NetworkErrorHandler;
import dk.brarono.oknetwork.error.RequestErrorParser;

import kotlinx.coroutines.CoroutineDispatcher;

import app.errors.Marker;

import app.logging.AuthInterceptorProvider;

public final class EVAccessGroupRequestComponentImpl_Factory implements e_2 {
  /**
   * The two endpoint fields both feed EVEndpointWrapper parameters, so only their position tells
   * them apart. Swapping them in create or newInstance still compiles and hands the V1 wrapper to
   * the first slot.
   */
  private final e_2 evEndpointWrapperProvider;

  private final e_2 evEndpointWrapperV1Provider;

  private final e_2 apiErrorHandlerProvider;

  private final e_2 errorHandlerProvider;

  /**
   * get casts this field's result to AuthInterceptorProvider and errorHandlerProvider's result to
   * Marker, so each must yield an object of that type whatever its name suggests.
   */
  private final e_2 firebaseCrashlyticsLoggerProvider;

  private final e_2 contextProvider;

  private final e_2 ioDispatcherProvider;

  private final e_2 requestErrorParserProvider;

  private EVAccessGroupRequestComponentImpl_Factory(
      e_2 evEndpointWrapperProvider,
      e_2 evEndpointWrapperV1Provider,
      e_2 apiErrorHandlerProvider,
      e_2 errorHandlerProvider,
      e_2 firebaseCrashlyticsLoggerProvider,
      e_2 contextProvider,
      e_2 ioDispatcherProvider,
      e_2 requestErrorParserProvider) {
    this.evEndpointWrapperProvider = evEndpointWrapperProvider;
    this.evEndpointWrapperV1Provider = evEndpointWrapperV1Provider;
    this.apiErrorHandlerProvider = apiErrorHandlerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.firebaseCrashlyticsLoggerProvider = firebaseCrashlyticsLoggerProvider;
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.requestErrorParserProvider = requestErrorParserProvider;
  }

  @Override
  public EVAccessGroupRequestComponentImpl get() {
    // Java evaluates arguments left to right, so the eight get() calls run in field order. A value
    // of the wrong type fails its cast here with ClassCastException before any component is built.
    return newInstance((EVEndpointWrapper) evEndpointWrapperProvider.get(), (EVEndpointWrapper) evEndpointWrapperV1Provider.get(), (NetworkErrorHandler) apiErrorHandlerProvider.get(), (Marker) errorHandlerProvider.get(), (AuthInterceptorProvider) firebaseCrashlyticsLoggerProvider.get(), (Context) contextProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (RequestErrorParser) requestErrorParserProvider.get());
  }

  public static EVAccessGroupRequestComponentImpl_Factory create(
      e_2 evEndpointWrapperProvider,
      e_2 evEndpointWrapperV1Provider,
      e_2 apiErrorHandlerProvider,
      e_2 errorHandlerProvider,
      e_2 firebaseCrashlyticsLoggerProvider,
      e_2 contextProvider, e_2 ioDispatcherProvider,
      e_2 requestErrorParserProvider) {
    return new EVAccessGroupRequestComponentImpl_Factory(evEndpointWrapperProvider, evEndpointWrapperV1Provider, apiErrorHandlerProvider, errorHandlerProvider, firebaseCrashlyticsLoggerProvider, contextProvider, ioDispatcherProvider, requestErrorParserProvider);
  }

  public static EVAccessGroupRequestComponentImpl newInstance(
      EVEndpointWrapper evEndpointWrapper, EVEndpointWrapper evEndpointWrapperV1,
      NetworkErrorHandler apiErrorHandler, Marker errorHandler,
      AuthInterceptorProvider firebaseCrashlyticsLogger, Context context,
      CoroutineDispatcher ioDispatcher, RequestErrorParser requestErrorParser) {
    return new EVAccessGroupRequestComponentImpl(evEndpointWrapper, evEndpointWrapperV1, apiErrorHandler, errorHandler, firebaseCrashlyticsLogger, context, ioDispatcher, requestErrorParser);
  }
}
