/*
 * Adapts NetworkModule.Companion.providesUserConsentRequestComponent to Dagger's Factory
 * interface. get() asks each of six providers for a value and passes them to the static
 * providesUserConsentRequestComponent. That method builds the component through the module, hands
 * it to vc_2.a and returns the same reference. create() is the only way to get a factory, since
 * the constructor is private. The static method can also be called directly with ready values.
 */
package dk.brarono.okbilistkit.network.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.Factory;

import dk.brarono.okbilistkit.components.models.user.UserConsentRequestComponent;
import dk.brarono.oknetwork.error.NetworkErrorHandler;
import dk.brarono.oknetwork.error.RequestErrorParser;

import kotlinx.coroutines.CoroutineDispatcher;

import app.errors.Marker;

import api.RetrofitProvider;

import app.logging.AuthInterceptorProvider;

public final class NetworkModule_Companion_ProvidesUserConsentRequestComponentFactory implements Factory<UserConsentRequestComponent> {
  private final Factory<RetrofitProvider> retrofitFactoryProvider;

  private final Factory<NetworkErrorHandler> apiErrorHandlerProvider;

  private final Factory<Marker> errorHandlerProvider;

  private final Factory<AuthInterceptorProvider> firebaseCrashlyticsLoggerProvider;

  /**
   * The CoroutineDispatcher is fetched on every get() call and passed straight to the module; this
   * class never uses it itself.
   */
  private final Factory<CoroutineDispatcher> dispatcherProvider;

  private final Factory<RequestErrorParser> requestErrorParserProvider;

  private NetworkModule_Companion_ProvidesUserConsentRequestComponentFactory(
      Factory<RetrofitProvider> retrofitFactoryProvider,
      Factory<NetworkErrorHandler> apiErrorHandlerProvider,
      Factory<Marker> errorHandlerProvider,
      Factory<AuthInterceptorProvider> firebaseCrashlyticsLoggerProvider,
      Factory<CoroutineDispatcher> dispatcherProvider,
      Factory<RequestErrorParser> requestErrorParserProvider) {
    this.retrofitFactoryProvider = retrofitFactoryProvider;
    this.apiErrorHandlerProvider = apiErrorHandlerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.firebaseCrashlyticsLoggerProvider = firebaseCrashlyticsLoggerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.requestErrorParserProvider = requestErrorParserProvider;
  }

  @Override
  public UserConsentRequestComponent get() {
    // No argument is deferred: all six providers are resolved left to right on every call. A
    // provider that throws therefore stops the call before the module is reached. Each successful
    // call invokes the module method again.
    return providesUserConsentRequestComponent(retrofitFactoryProvider.get(), apiErrorHandlerProvider.get(), errorHandlerProvider.get(), firebaseCrashlyticsLoggerProvider.get(), dispatcherProvider.get(), requestErrorParserProvider.get());
  }

  public static NetworkModule_Companion_ProvidesUserConsentRequestComponentFactory create(
      Factory<RetrofitProvider> retrofitFactoryProvider,
      Factory<NetworkErrorHandler> apiErrorHandlerProvider,
      Factory<Marker> errorHandlerProvider,
      Factory<AuthInterceptorProvider> firebaseCrashlyticsLoggerProvider,
      Factory<CoroutineDispatcher> dispatcherProvider,
      Factory<RequestErrorParser> requestErrorParserProvider) {
    // The six parameter types all differ, so a slot mix-up here or in get() is a compile error
    // rather than a silent miswiring.
    return new NetworkModule_Companion_ProvidesUserConsentRequestComponentFactory(retrofitFactoryProvider, apiErrorHandlerProvider, errorHandlerProvider, firebaseCrashlyticsLoggerProvider, dispatcherProvider, requestErrorParserProvider);
  }

  public static UserConsentRequestComponent providesUserConsentRequestComponent(
      RetrofitProvider retrofitFactory, NetworkErrorHandler apiErrorHandler, Marker errorHandler,
      AuthInterceptorProvider firebaseCrashlyticsLogger, CoroutineDispatcher dispatcher,
      RequestErrorParser requestErrorParser) {
    UserConsentRequestComponent component = NetworkModule.Companion.providesUserConsentRequestComponent(retrofitFactory, apiErrorHandler, errorHandler, firebaseCrashlyticsLogger, dispatcher, requestErrorParser);
    vc_2.a(component);
    return component;
  }
}
