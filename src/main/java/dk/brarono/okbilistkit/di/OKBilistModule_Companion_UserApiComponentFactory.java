/*
 * Supplies a UserApiComponentInterface built from a ServiceFactory. The only state is the e_2
 * given to create. get reads it on each call and forwards the cast ServiceFactory to the static
 * userApiComponent, which obtains the component from OKBilistModule.Companion and runs it through
 * vc_2.a before returning it.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.user.api.UserApiComponentInterface;
import dk.brarono.okbilistkit.network.ServiceFactory;

public final class OKBilistModule_Companion_UserApiComponentFactory implements e_2 {
  private final e_2 serviceFactoryProvider;

  private OKBilistModule_Companion_UserApiComponentFactory(
      e_2 serviceFactoryProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public UserApiComponentInterface get() {
    // Throws ClassCastException if serviceFactoryProvider yields anything other than a
    // ServiceFactory.
    return userApiComponent((ServiceFactory) serviceFactoryProvider.get());
  }

  public static OKBilistModule_Companion_UserApiComponentFactory create(
      e_2 serviceFactoryProvider) {
    return new OKBilistModule_Companion_UserApiComponentFactory(serviceFactoryProvider);
  }

  public static UserApiComponentInterface userApiComponent(ServiceFactory serviceFactory) {
    UserApiComponentInterface component = OKBilistModule.Companion.userApiComponent(serviceFactory);
    vc_2.a(component);
    return component;
  }
}
