/*
 * Builds DeviceVehicleComponent objects from four stored dependency sources, with the same shape
 * as the sponsor-club factory. create stores the sources, and get draws one object from each in
 * field order, casts each to its interface and hands them to newInstance, which invokes the
 * constructor. Each get call therefore constructs a new component, while the sources themselves
 * stay fixed after creation.
 */
package dk.brarono.okdevicekit.components.vehicles;

import dagger.internal.e_2;

import dk.brarono.okdevicekit.model.DeviceProviderComponentInterface;
import dk.brarono.okdevicekit.model.DeviceUpdateRequestComponentInterface;
import dk.brarono.okdevicekit.model.cache.DeviceCacheWriteInterface;
import dk.brarono.okdevicekit.model.observing.DeviceObserverNotifyingComponentInterface;

public final class DeviceVehicleComponent_Factory implements e_2 {
  private final e_2 deviceProviderComponentProvider;

  private final e_2 deviceCacheWriterComponentProvider;

  private final e_2 deviceUpdateRequestComponentProvider;

  private final e_2 deviceObserverNotifyingComponentProvider;

  /**
   * Private, so create is the single entry point. Nothing is validated here, so a null source is
   * only noticed as a NullPointerException on the first get.
   */
  private DeviceVehicleComponent_Factory(
      e_2 deviceProviderComponentProvider, e_2 deviceCacheWriterComponentProvider, e_2 deviceUpdateRequestComponentProvider, e_2 deviceObserverNotifyingComponentProvider) {
    this.deviceProviderComponentProvider = deviceProviderComponentProvider;
    this.deviceCacheWriterComponentProvider = deviceCacheWriterComponentProvider;
    this.deviceUpdateRequestComponentProvider = deviceUpdateRequestComponentProvider;
    this.deviceObserverNotifyingComponentProvider = deviceObserverNotifyingComponentProvider;
  }

  @Override
  public DeviceVehicleComponent get() {
    // A source that returns an object of the wrong type fails its cast here with
    // ClassCastException. Because arguments are evaluated left to right, the sources after it are
    // then never queried.
    return newInstance((DeviceProviderComponentInterface) deviceProviderComponentProvider.get(), (DeviceCacheWriteInterface) deviceCacheWriterComponentProvider.get(), (DeviceUpdateRequestComponentInterface) deviceUpdateRequestComponentProvider.get(), (DeviceObserverNotifyingComponentInterface) deviceObserverNotifyingComponentProvider.get());
  }

  public static DeviceVehicleComponent_Factory create(
      e_2 deviceProviderComponentProvider, e_2 deviceCacheWriterComponentProvider, e_2 deviceUpdateRequestComponentProvider, e_2 deviceObserverNotifyingComponentProvider) {
    return new DeviceVehicleComponent_Factory(deviceProviderComponentProvider, deviceCacheWriterComponentProvider, deviceUpdateRequestComponentProvider, deviceObserverNotifyingComponentProvider);
  }

  /**
   * Lets callers that already hold the four objects build the component without sources. Its
   * parameter types differ, so the compiler rejects swapped arguments here.
   */
  public static DeviceVehicleComponent newInstance(
      DeviceProviderComponentInterface deviceProviderComponent, DeviceCacheWriteInterface deviceCacheWriterComponent, DeviceUpdateRequestComponentInterface deviceUpdateRequestComponent, DeviceObserverNotifyingComponentInterface deviceObserverNotifyingComponent) {
    return new DeviceVehicleComponent(deviceProviderComponent, deviceCacheWriterComponent, deviceUpdateRequestComponent, deviceObserverNotifyingComponent);
  }
}
