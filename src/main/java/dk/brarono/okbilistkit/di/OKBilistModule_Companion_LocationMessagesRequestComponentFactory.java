/*
 * Supplies a LocationMessagesRequestInterface built from a ServiceFactory by
 * OKBilistModule.Companion.locationMessagesRequestComponent. The ServiceFactory provider is stored
 * at creation and read only when get() runs, once per call.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.location_messages.messages.LocationMessagesRequestInterface;
import dk.brarono.okbilistkit.network.ServiceFactory;

public final class OKBilistModule_Companion_LocationMessagesRequestComponentFactory implements e_2<LocationMessagesRequestInterface> {
  private final e_2<ServiceFactory> serviceFactoryProvider;

  /**
   * Private; create() is the only way to get an instance.
   */
  private OKBilistModule_Companion_LocationMessagesRequestComponentFactory(
      e_2<ServiceFactory> serviceFactoryProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public LocationMessagesRequestInterface get() {
    return locationMessagesRequestComponent(serviceFactoryProvider.get());
  }

  public static OKBilistModule_Companion_LocationMessagesRequestComponentFactory create(
      e_2<ServiceFactory> serviceFactoryProvider) {
    return new OKBilistModule_Companion_LocationMessagesRequestComponentFactory(serviceFactoryProvider);
  }

  public static LocationMessagesRequestInterface locationMessagesRequestComponent(
      ServiceFactory serviceFactory) {
    LocationMessagesRequestInterface component = OKBilistModule.Companion.locationMessagesRequestComponent(serviceFactory);
    // The component passes through vc_2.a before being returned. The static method can also be
    // called directly by a caller that already has a ServiceFactory.
    vc_2.a(component);
    return component;
  }
}
