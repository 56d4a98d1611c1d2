/*
 * Supplies a UserCommunicationService by taking a base URL string and a RetrofitFactory from two
 * injected providers and passing both to a UserCommunicationServiceModule. create stores the
 * module and both providers. get reads the providers again on every call and routes the values
 * through the static getUserCommunicationService, which can also be called directly with plain
 * values.
 */
package dk.brarono.okbilistkit.components.models.messages.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.Provider;

import dk.brarono.okbilistkit.network.UserCommunicationService;

import api.RetrofitFactory;

public final class UserCommunicationServiceModule_GetUserCommunicationServiceFactory implements Provider {

  private final UserCommunicationServiceModule module;

  private final Provider baseUrlProvider;

  private final Provider defaultRetrofitCreatorInterfaceProvider;

  private UserCommunicationServiceModule_GetUserCommunicationServiceFactory(
      UserCommunicationServiceModule module, Provider baseUrlProvider,
      Provider defaultRetrofitCreatorInterfaceProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.defaultRetrofitCreatorInterfaceProvider = defaultRetrofitCreatorInterfaceProvider;
  }

  public static UserCommunicationServiceModule_GetUserCommunicationServiceFactory create(UserCommunicationServiceModule module, Provider baseUrlProvider, Provider defaultRetrofitCreatorInterfaceProvider) {
    return new UserCommunicationServiceModule_GetUserCommunicationServiceFactory(module, baseUrlProvider, defaultRetrofitCreatorInterfaceProvider);
  }

  public static UserCommunicationService getUserCommunicationService(
      UserCommunicationServiceModule instance, String baseUrl,
      RetrofitFactory retrofitInterface) {
    UserCommunicationService userCommunicationService = instance.getUserCommunicationService(baseUrl, retrofitInterface);
    // The service the module returned is passed to vc_2.a before it is returned. The caller gets
    // the same object the module built.
    vc_2.a(userCommunicationService);
    return userCommunicationService;
  }

  @Override
  public UserCommunicationService get() {
    // Each cast assumes the provider yields the declared type, so a provider of any other type
    // fails here with ClassCastException.
    return getUserCommunicationService(module, (String) baseUrlProvider.get(), (RetrofitFactory) defaultRetrofitCreatorInterfaceProvider.get());
  }
}
