/*
 * Supplies a DeviceParkingPurchaseRequestComponentProtocol built from two dependencies: a
 * ServiceFactory and a DeviceIdProviderComponentProtocol. get() reads both stored providers in
 * that order, casts them and passes them to the static method. That method obtains the component
 * from OKBilistModule.Companion, hands it to vc_2.a and returns it. create() takes the two
 * providers in the same order as the constructor.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.messages.network.parking_onboarding.DeviceParkingPurchaseRequestComponentProtocol;
import dk.brarono.okbilistkit.entities.device.DeviceIdProviderComponentProtocol;
import dk.brarono.okbilistkit.network.ServiceFactory;

public final class OKBilistModule_Companion_DeviceParkingPurchaseRequestComponentFactory implements e_2 {
  private final e_2 serviceFactoryProvider;

  /**
   * Its value is cast to DeviceIdProviderComponentProtocol in get().
   */
  private final e_2 deviceIdProvider;

  private OKBilistModule_Companion_DeviceParkingPurchaseRequestComponentFactory(
      e_2 serviceFactoryProvider,
      e_2 deviceIdProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  @Override
  public DeviceParkingPurchaseRequestComponentProtocol get() {
    // The ServiceFactory provider is read before the device id provider, and each cast can throw
    // ClassCastException before the module is reached.
    return deviceParkingPurchaseRequestComponent((ServiceFactory) serviceFactoryProvider.get(), (DeviceIdProviderComponentProtocol) deviceIdProvider.get());
  }

  public static OKBilistModule_Companion_DeviceParkingPurchaseRequestComponentFactory create(
      e_2 serviceFactoryProvider,
      e_2 deviceIdProvider) {
    return new OKBilistModule_Companion_DeviceParkingPurchaseRequestComponentFactory(serviceFactoryProvider, deviceIdProvider);
  }

  public static DeviceParkingPurchaseRequestComponentProtocol deviceParkingPurchaseRequestComponent(
      ServiceFactory serviceFactory, DeviceIdProviderComponentProtocol deviceIdProvider) {
    DeviceParkingPurchaseRequestComponentProtocol requestComponent = OKBilistModule.Companion.deviceParkingPurchaseRequestComponent(serviceFactory, deviceIdProvider);
    vc_2.a(requestComponent);
    return requestComponent;
  }
}
