/*
 * Builds DeviceRegistrationComponent objects from eight stored dependency sources. create wraps
 * the sources in a factory. get asks each source for its object in field order, casts each result
 * to the interface the constructor expects, and hands them to newInstance, which calls the
 * constructor. newInstance can also be called directly with ready objects, skipping the sources.
 * The eight final fields are set once in the constructor and are the factory's only state.
 */
package dk.brarono.okdevicekit.components.registration;

import dagger.internal.e_2;

import dk.brarono.okdevicekit.model.DeviceRegistrationRequestComponentInterface;
import dk.brarono.okdevicekit.model.appdeprecation.AppDeprecationPresenterInterface;
import dk.brarono.okdevicekit.model.cache.DeviceCacheWriteInterface;
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationClearingComponentInterface;
import dk.brarono.okdevicekit.model.metrics.AppMetricsTrackingInterface;
import dk.brarono.okdevicekit.model.observing.DeviceObserverNotifyingComponentInterface;
import dk.brarono.okdevicekit.model.os_device_token.OSDeviceTokenComponentInterface;

import app.logging.AuthInterceptorProvider;

/**
 * Every source field has the same declared type, so the compiler cannot catch a source passed in
 * the wrong slot. A mix-up only surfaces when get runs and a cast fails with ClassCastException.
 */
public final class DeviceRegistrationComponent_Factory implements e_2 {
  private final e_2 deviceRegistrationRequestComponentProvider;

  private final e_2 osDeviceTokenComponentProvider;

  private final e_2 deviceCacheWriteComponentProvider;

  private final e_2 appIdentificationClearingComponentProvider;

  private final e_2 deviceObserverNotifyingComponentProvider;

  private final e_2 appMetricsTrackingComponentProvider;

  private final e_2 appDeprecationPresenterProvider;

  /**
   * The object this source yields must be an AuthInterceptorProvider, because get casts it to that
   * type and passes it as the last constructor argument.
   */
  private final e_2 firebaseCrashlyticsLoggerProvider;

  /**
   * Private, so instances come only from create. No argument is checked, so a null source is
   * stored and fails with NullPointerException at the first get.
   */
  private DeviceRegistrationComponent_Factory(
      e_2 deviceRegistrationRequestComponentProvider, e_2 osDeviceTokenComponentProvider, e_2 deviceCacheWriteComponentProvider, e_2 appIdentificationClearingComponentProvider, e_2 deviceObserverNotifyingComponentProvider, e_2 appMetricsTrackingComponentProvider, e_2 appDeprecationPresenterProvider, e_2 firebaseCrashlyticsLoggerProvider) {
    this.deviceRegistrationRequestComponentProvider = deviceRegistrationRequestComponentProvider;
    this.osDeviceTokenComponentProvider = osDeviceTokenComponentProvider;
    this.deviceCacheWriteComponentProvider = deviceCacheWriteComponentProvider;
    this.appIdentificationClearingComponentProvider = appIdentificationClearingComponentProvider;
    this.deviceObserverNotifyingComponentProvider = deviceObserverNotifyingComponentProvider;
    this.appMetricsTrackingComponentProvider = appMetricsTrackingComponentProvider;
    this.appDeprecationPresenterProvider = appDeprecationPresenterProvider;
    this.firebaseCrashlyticsLoggerProvider = firebaseCrashlyticsLoggerProvider;
  }

  @Override
  public DeviceRegistrationComponent get() {
    // Java evaluates arguments left to right, so the sources are queried in declaration order. A
    // null result passes its cast unchanged into the constructor.
    return newInstance((DeviceRegistrationRequestComponentInterface) deviceRegistrationRequestComponentProvider.get(), (OSDeviceTokenComponentInterface) osDeviceTokenComponentProvider.get(), (DeviceCacheWriteInterface) deviceCacheWriteComponentProvider.get(), (AppIdentificationClearingComponentInterface) appIdentificationClearingComponentProvider.get(), (DeviceObserverNotifyingComponentInterface) deviceObserverNotifyingComponentProvider.get(), (AppMetricsTrackingInterface) appMetricsTrackingComponentProvider.get(), (AppDeprecationPresenterInterface) appDeprecationPresenterProvider.get(), (AuthInterceptorProvider) firebaseCrashlyticsLoggerProvider.get());
  }

  public static DeviceRegistrationComponent_Factory create(
      e_2 deviceRegistrationRequestComponentProvider, e_2 osDeviceTokenComponentProvider, e_2 deviceCacheWriteComponentProvider, e_2 appIdentificationClearingComponentProvider, e_2 deviceObserverNotifyingComponentProvider, e_2 appMetricsTrackingComponentProvider, e_2 appDeprecationPresenterProvider, e_2 firebaseCrashlyticsLoggerProvider) {
    return new DeviceRegistrationComponent_Factory(deviceRegistrationRequestComponentProvider, osDeviceTokenComponentProvider, deviceCacheWriteComponentProvider, appIdentificationClearingComponentProvider, deviceObserverNotifyingComponentProvider, appMetricsTrackingComponentProvider, appDeprecationPresenterProvider, firebaseCrashlyticsLoggerProvider);
  }

  /**
   * Static, so callers that already hold the eight objects can build the component without any
   * sources. The parameter order must match the DeviceRegistrationComponent constructor exactly.
   */
  public static DeviceRegistrationComponent newInstance(
      DeviceRegistrationRequestComponentInterface deviceRegistrationRequestComponent, OSDeviceTokenComponentInterface osDeviceTokenComponent, DeviceCacheWriteInterface deviceCacheWriteComponent, AppIdentificationClearingComponentInterface appIdentificationClearingComponent, DeviceObserverNotifyingComponentInterface deviceObserverNotifyingComponent, AppMetricsTrackingInterface appMetricsTrackingComponentProvider, AppDeprecationPresenterInterface appDeprecationPresenter, AuthInterceptorProvider firebaseCrashlyticsLogger) {
    return new DeviceRegistrationComponent(deviceRegistrationRequestComponent, osDeviceTokenComponent, deviceCacheWriteComponent, appIdentificationClearingComponent, deviceObserverNotifyingComponent, appMetricsTrackingComponentProvider, appDeprecationPresenter, firebaseCrashlyticsLogger);
  }
}
