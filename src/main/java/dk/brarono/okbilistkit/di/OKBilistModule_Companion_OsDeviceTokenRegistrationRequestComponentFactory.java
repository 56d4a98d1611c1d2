/*
 * Supplies an OSDeviceTokenRegistrationRequestComponentInterface by passing a ServiceFactory to
 * OKBilistModule.Companion.osDeviceTokenRegistrationRequestComponent. Construction only stores the
 * provider. The ServiceFactory is obtained, and the module called, inside get(). The static method
 * performs the same build for callers that already hold a ServiceFactory.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.network.ServiceFactory;
import dk.brarono.okdevicekit.model.OSDeviceTokenRegistrationRequestComponentInterface;

public final class OKBilistModule_Companion_OsDeviceTokenRegistrationRequestComponentFactory implements e_2<OSDeviceTokenRegistrationRequestComponentInterface> {
  private final e_2<ServiceFactory> serviceFactoryProvider;

  private OKBilistModule_Companion_OsDeviceTokenRegistrationRequestComponentFactory(
      e_2<ServiceFactory> serviceFactoryProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public OSDeviceTokenRegistrationRequestComponentInterface get() {
    return osDeviceTokenRegistrationRequestComponent(serviceFactoryProvider.get());
  }

  public static OKBilistModule_Companion_OsDeviceTokenRegistrationRequestComponentFactory create(
      e_2<ServiceFactory> serviceFactoryProvider) {
    return new OKBilistModule_Companion_OsDeviceTokenRegistrationRequestComponentFactory(serviceFactoryProvider);
  }

  public static OSDeviceTokenRegistrationRequestComponentInterface osDeviceTokenRegistrationRequestComponent(
      ServiceFactory serviceFactory) {
    OSDeviceTokenRegistrationRequestComponentInterface component = OKBilistModule.Companion.osDeviceTokenRegistrationRequestComponent(serviceFactory);
    // The component goes through vc_2.a before it is returned.
    vc_2.a(component);
    return component;
  }
}
