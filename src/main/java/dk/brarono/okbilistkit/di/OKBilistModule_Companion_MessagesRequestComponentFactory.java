/*
 * Supplies a MessagesRequestComponentInterface by gathering five dependencies and handing them to
 * OKBilistModule.Companion.messagesRequestComponent. The five are a UserCommunicationService, a
 * user store component, a Marker, an AuthInterceptorProvider and a RequestErrorParser. The
 * providers are fixed at creation through create() and read only when get() runs. The static
 * messagesRequestComponent method does the same build from ready-made values, so the provider path
 * and a direct call share one code path.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.messages.MessagesRequestComponentInterface;
import dk.brarono.okbilistkit.network.UserCommunicationService;
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface;
import dk.brarono.oknetwork.error.RequestErrorParser;

import app.logging.AuthInterceptorProvider;

import app.errors.Marker;

public final class OKBilistModule_Companion_MessagesRequestComponentFactory implements e_2<MessagesRequestComponentInterface> {
  private final e_2<UserCommunicationService> userCommunicationServiceProvider;

  private final e_2<UserStoreComponentInterface> userStoreComponentProvider;

  /**
   * Supplies the Marker that is passed on under the errorHandler parameter.
   */
  private final e_2<Marker> errorHandlerProvider;

  /**
   * Provides the AuthInterceptorProvider value, which is passed fourth to the module call.
   */
  private final e_2<AuthInterceptorProvider> firebaseCrashlyticsLoggerProvider;

  private final e_2<RequestErrorParser> requestErrorParserProvider;

  private OKBilistModule_Companion_MessagesRequestComponentFactory(
      e_2<UserCommunicationService> userCommunicationServiceProvider,
      e_2<UserStoreComponentInterface> userStoreComponentProvider,
      e_2<Marker> errorHandlerProvider,
      e_2<AuthInterceptorProvider> firebaseCrashlyticsLoggerProvider,
      e_2<RequestErrorParser> requestErrorParserProvider) {
    this.userCommunicationServiceProvider = userCommunicationServiceProvider;
    this.userStoreComponentProvider = userStoreComponentProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.firebaseCrashlyticsLoggerProvider = firebaseCrashlyticsLoggerProvider;
    this.requestErrorParserProvider = requestErrorParserProvider;
  }

  /**
   * Providers are read in declaration order, service first and parser last, because Java evaluates
   * the arguments left to right. Reordering the argument list changes that order.
   */
  @Override
  public MessagesRequestComponentInterface get() {
    return messagesRequestComponent(userCommunicationServiceProvider.get(), userStoreComponentProvider.get(), errorHandlerProvider.get(), firebaseCrashlyticsLoggerProvider.get(), requestErrorParserProvider.get());
  }

  /**
   * Stores the providers as given without reading them, so nothing is built until get() runs.
   */
  public static OKBilistModule_Companion_MessagesRequestComponentFactory create(
      e_2<UserCommunicationService> userCommunicationServiceProvider,
      e_2<UserStoreComponentInterface> userStoreComponentProvider,
      e_2<Marker> errorHandlerProvider,
      e_2<AuthInterceptorProvider> firebaseCrashlyticsLoggerProvider,
      e_2<RequestErrorParser> requestErrorParserProvider) {
    return new OKBilistModule_Companion_MessagesRequestComponentFactory(userCommunicationServiceProvider, userStoreComponentProvider, errorHandlerProvider, firebaseCrashlyticsLoggerProvider, requestErrorParserProvider);
  }

  public static MessagesRequestComponentInterface messagesRequestComponent(
      UserCommunicationService userCommunicationService,
      UserStoreComponentInterface userStoreComponent, Marker errorHandler,
      AuthInterceptorProvider firebaseCrashlyticsLogger, RequestErrorParser requestErrorParser) {
    MessagesRequestComponentInterface component = OKBilistModule.Companion.messagesRequestComponent(userCommunicationService, userStoreComponent, errorHandler, firebaseCrashlyticsLogger, requestErrorParser);
    // The component passes through vc_2.a and is returned as the same reference.
    vc_2.a(component);
    return component;
  }
}
