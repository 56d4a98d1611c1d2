/*
 * Supplies a DeviceUpdateRequestComponentInterface from a ServiceFactory. get() reads the
 * ServiceFactory from the stored provider and passes it to the static method. That method asks
 * OKBilistModule.Companion for the component, runs it through vc_2.a and returns the same object.
 * The static method can also be called directly with a ServiceFactory in hand.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.network.ServiceFactory;
import dk.brarono.okdevicekit.model.DeviceUpdateRequestComponentInterface;

public final class OKBilistModule_Companion_DeviceUpdateRequestComponentFactory implements e_2 {
  private final e_2 serviceFactoryProvider;

  private OKBilistModule_Companion_DeviceUpdateRequestComponentFactory(
      e_2 serviceFactoryProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public DeviceUpdateRequestComponentInterface get() {
    // The cast throws ClassCastException if the provider supplies anything other than a
    // ServiceFactory.
    return deviceUpdateRequestComponent((ServiceFactory) serviceFactoryProvider.get());
  }

  public static OKBilistModule_Companion_DeviceUpdateRequestComponentFactory create(
      e_2 serviceFactoryProvider) {
    return new OKBilistModule_Companion_DeviceUpdateRequestComponentFactory(serviceFactoryProvider);
  }

  public static DeviceUpdateRequestComponentInterface deviceUpdateRequestComponent(
      ServiceFactory serviceFactory) {
    DeviceUpdateRequestComponentInterface requestComponent = OKBilistModule.Companion.deviceUpdateRequestComponent(serviceFactory);
    // Nothing is wrapped or copied here; the module result passes through vc_2.a and is returned.
    vc_2.a(requestComponent);
    return requestComponent;
  }
}
