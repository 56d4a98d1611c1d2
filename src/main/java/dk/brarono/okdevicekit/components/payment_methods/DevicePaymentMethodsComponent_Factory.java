/*
 * Builds DevicePaymentMethodsComponent objects for a Dagger graph from five dependency factories:
 * a device provider, a cache writer, an update requester, an observer notifier and a pull-worker
 * creator. create stores the factories, and get resolves one value from each factory in that order
 * and passes the values to newInstance, which calls the component constructor. The first four
 * dependencies match those of the co-op membership factory. The fifth dependency, the pull-worker
 * creator, comes from DevicePullWorkerComponentCreator_Factory's output type. Each get call asks
 * every factory again, so instance sharing is decided by the factories.
 */
package dk.brarono.okdevicekit.components.payment_methods;

import dagger.internal.Factory;

import dk.brarono.okdevicekit.model.DeviceProviderComponentInterface;
import dk.brarono.okdevicekit.model.DeviceUpdateRequestComponentInterface;
import dk.brarono.okdevicekit.model.cache.DeviceCacheWriteInterface;
import dk.brarono.okdevicekit.model.observing.DeviceObserverNotifyingComponentInterface;
import dk.brarono.okdevicekit.model.pull.DevicePullWorkerComponentCreatorInterface;

public final class DevicePaymentMethodsComponent_Factory implements Factory<DevicePaymentMethodsComponent> {
  private final Factory<DeviceProviderComponentInterface> deviceProviderComponentProvider;

  private final Factory<DeviceCacheWriteInterface> deviceCacheWriterComponentProvider;

  private final Factory<DeviceUpdateRequestComponentInterface> deviceUpdateRequestComponentProvider;

  private final Factory<DeviceObserverNotifyingComponentInterface> deviceObserverNotifyingComponentProvider;

  /**
   * This factory's only dependency not shared with the co-op membership component. It supplies the
   * object that the component uses to obtain pull workers.
   */
  private final Factory<DevicePullWorkerComponentCreatorInterface> devicePullWorkerComponentCreatorProvider;

  /**
   * Private, so instances come only from create, which keeps the five factories in constructor
   * order.
   */
  private DevicePaymentMethodsComponent_Factory(
      Factory<DeviceProviderComponentInterface> deviceProviderComponentProvider,
      Factory<DeviceCacheWriteInterface> deviceCacheWriterComponentProvider,
      Factory<DeviceUpdateRequestComponentInterface> deviceUpdateRequestComponentProvider,
      Factory<DeviceObserverNotifyingComponentInterface> deviceObserverNotifyingComponentProvider,
      Factory<DevicePullWorkerComponentCreatorInterface> devicePullWorkerComponentCreatorProvider) {
    this.deviceProviderComponentProvider = deviceProviderComponentProvider;
    this.deviceCacheWriterComponentProvider = deviceCacheWriterComponentProvider;
    this.deviceUpdateRequestComponentProvider = deviceUpdateRequestComponentProvider;
    this.deviceObserverNotifyingComponentProvider = deviceObserverNotifyingComponentProvider;
    this.devicePullWorkerComponentCreatorProvider = devicePullWorkerComponentCreatorProvider;
  }

  @Override
  public DevicePaymentMethodsComponent get() {
    // The factories are asked left to right: provider, cache writer, update request, observer
    // notifier, then pull-worker creator. Each argument position must match the constructor's
    // parameter order. A factory that throws stops the call before the constructor runs, and the
    // later factories are never asked.
    return newInstance(deviceProviderComponentProvider.get(), deviceCacheWriterComponentProvider.get(), deviceUpdateRequestComponentProvider.get(), deviceObserverNotifyingComponentProvider.get(), devicePullWorkerComponentCreatorProvider.get());
  }

  public static DevicePaymentMethodsComponent_Factory create(
      Factory<DeviceProviderComponentInterface> deviceProviderComponentProvider,
      Factory<DeviceCacheWriteInterface> deviceCacheWriterComponentProvider,
      Factory<DeviceUpdateRequestComponentInterface> deviceUpdateRequestComponentProvider,
      Factory<DeviceObserverNotifyingComponentInterface> deviceObserverNotifyingComponentProvider,
      Factory<DevicePullWorkerComponentCreatorInterface> devicePullWorkerComponentCreatorProvider) {
    return new DevicePaymentMethodsComponent_Factory(deviceProviderComponentProvider, deviceCacheWriterComponentProvider, deviceUpdateRequestComponentProvider, deviceObserverNotifyingComponentProvider, devicePullWorkerComponentCreatorProvider);
  }

  /**
   * Builds a component directly from five resolved dependencies, without factories, for example
   * when wiring by hand. get also ends here.
   */
  public static DevicePaymentMethodsComponent newInstance(
      DeviceProviderComponentInterface deviceProviderComponent,
      DeviceCacheWriteInterface deviceCacheWriterComponent,
      DeviceUpdateRequestComponentInterface deviceUpdateRequestComponent,
      DeviceObserverNotifyingComponentInterface deviceObserverNotifyingComponent,
      DevicePullWorkerComponentCreatorInterface devicePullWorkerComponentCreator) {
    return new DevicePaymentMethodsComponent(deviceProviderComponent, deviceCacheWriterComponent, deviceUpdateRequestComponent, deviceObserverNotifyingComponent, devicePullWorkerComponentCreator);
  }
}
