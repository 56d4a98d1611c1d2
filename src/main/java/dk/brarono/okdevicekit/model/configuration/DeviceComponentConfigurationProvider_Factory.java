/*
 * Builds DeviceComponentConfigurationProvider objects from twelve stored dependency sources. They
 * cover cache reading and writing, error handling, pull-worker creation, device access and
 * observers, plus the sponsor club, payment methods, co-op membership, vehicles and favorite
 * locations components. create stores the sources, and get queries each once in declaration order,
 * casts the results to the interfaces the constructor takes and passes them through newInstance.
 * newInstance can also be called directly with the twelve objects. The final fields are the only
 * state and are set once.
 */
package dk.brarono.okdevicekit.model.configuration;

import dagger.internal.e_2;

import dk.brarono.okdevicekit.model.DeviceProviderComponentInterface;
import dk.brarono.okdevicekit.model.cache.DeviceCacheReadInterface;
import dk.brarono.okdevicekit.model.cache.DeviceCacheWriteInterface;
import dk.brarono.okdevicekit.model.coop.DeviceCoopMembershipComponentInterface;
import dk.brarono.okdevicekit.model.favorite_locations.DeviceFavoriteLocationsComponentInterface;
import dk.brarono.okdevicekit.model.observing.DeviceObserverNotifyingComponentInterface;
import dk.brarono.okdevicekit.model.observing.DeviceObserverSetupComponentInterface;
import dk.brarono.okdevicekit.model.payment_methods.DevicePaymentMethodsComponentInterface;
import dk.brarono.okdevicekit.model.pull.DevicePullWorkerComponentCreatorInterface;
import dk.brarono.okdevicekit.model.sponsor.DeviceSponsorClubComponentInterface;
import dk.brarono.okdevicekit.model.vehicles.DeviceVehicleComponentInterface;

import app.errors.Marker;

/**
 * All twelve parameters share one declared type, so a reordering anywhere between create, the
 * constructor and get compiles cleanly. It surfaces only as ClassCastException when get runs.
 */
public final class DeviceComponentConfigurationProvider_Factory implements e_2 {
  private final e_2 deviceCacheWriteComponentProvider;

  private final e_2 deviceCacheReadComponentProvider;

  /**
   * The object this source yields is cast to Marker in get and becomes the third constructor
   * argument.
   */
  private final e_2 genericErrorHandlerProvider;

  /**
   * Yields the object that get casts to DevicePullWorkerComponentCreatorInterface, the fourth
   * constructor argument.
   */
  private final e_2 devicePullWorkerComponentCreatorProvider;

  private final e_2 deviceProviderComponentProvider;

  private final e_2 deviceSponsorClubComponentProvider;

  private final e_2 deviceObserverSetupComponentProvider;

  /**
   * Kept apart from the observer-setup source. The two results are cast to different interfaces
   * and passed as separate constructor arguments.
   */
  private final e_2 deviceObserverNotifyingComponentProvider;

  private final e_2 devicePaymentMethodsComponentProvider;

  private final e_2 deviceCoopMembershipComponentProvider;

  /**
   * Its object is cast to DeviceVehicleComponentInterface and passed as the eleventh constructor
   * argument.
   */
  private final e_2 deviceVehiclesComponentProvider;

  private final e_2 deviceFavoriteLocationsComponentProvider;

  /**
   * Private, so instances come only from create. The sources are stored as given, with no null
   * checks, so a missing source fails as NullPointerException on the first get.
   */
  private DeviceComponentConfigurationProvider_Factory(
      e_2 deviceCacheWriteComponentProvider, e_2 deviceCacheReadComponentProvider, e_2 genericErrorHandlerProvider, e_2 devicePullWorkerComponentCreatorProvider, e_2 deviceProviderComponentProvider, e_2 deviceSponsorClubComponentProvider, e_2 deviceObserverSetupComponentProvider, e_2 deviceObserverNotifyingComponentProvider, e_2 devicePaymentMethodsComponentProvider, e_2 deviceCoopMembershipComponentProvider, e_2 deviceVehiclesComponentProvider, e_2 deviceFavoriteLocationsComponentProvider) {
    this.deviceCacheWriteComponentProvider = deviceCacheWriteComponentProvider;
    this.deviceCacheReadComponentProvider = deviceCacheReadComponentProvider;
    this.genericErrorHandlerProvider = genericErrorHandlerProvider;
    this.devicePullWorkerComponentCreatorProvider = devicePullWorkerComponentCreatorProvider;
    this.deviceProviderComponentProvider = deviceProviderComponentProvider;
    this.deviceSponsorClubComponentProvider = deviceSponsorClubComponentProvider;
    this.deviceObserverSetupComponentProvider = deviceObserverSetupComponentProvider;
    this.deviceObserverNotifyingComponentProvider = deviceObserverNotifyingComponentProvider;
    this.devicePaymentMethodsComponentProvider = devicePaymentMethodsComponentProvider;
    this.deviceCoopMembershipComponentProvider = deviceCoopMembershipComponentProvider;
    this.deviceVehiclesComponentProvider = deviceVehiclesComponentProvider;
    this.deviceFavoriteLocationsComponentProvider = deviceFavoriteLocationsComponentProvider;
  }

  @Override
  public DeviceComponentConfigurationProvider get() {
    // Arguments are evaluated left to right, so the twelve sources are queried in field order. If
    // one throws or fails its cast, the sources after it are not queried and no provider is
    // constructed. A null result passes its cast and reaches the constructor.
    return newInstance((DeviceCacheWriteInterface) deviceCacheWriteComponentProvider.get(), (DeviceCacheReadInterface) deviceCacheReadComponentProvider.get(), (Marker) genericErrorHandlerProvider.get(), (DevicePullWorkerComponentCreatorInterface) devicePullWorkerComponentCreatorProvider.get(), (DeviceProviderComponentInterface) deviceProviderComponentProvider.get(), (DeviceSponsorClubComponentInterface) deviceSponsorClubComponentProvider.get(), (DeviceObserverSetupComponentInterface) deviceObserverSetupComponentProvider.get(), (DeviceObserverNotifyingComponentInterface) deviceObserverNotifyingComponentProvider.get(), (DevicePaymentMethodsComponentInterface) devicePaymentMethodsComponentProvider.get(), (DeviceCoopMembershipComponentInterface) deviceCoopMembershipComponentProvider.get(), (DeviceVehicleComponentInterface) deviceVehiclesComponentProvider.get(), (DeviceFavoriteLocationsComponentInterface) deviceFavoriteLocationsComponentProvider.get());
  }

  /**
   * Static entry point that pairs with the private constructor. Each call makes a new factory
   * holding the sources passed in.
   */
  public static DeviceComponentConfigurationProvider_Factory create(
      e_2 deviceCacheWriteComponentProvider, e_2 deviceCacheReadComponentProvider, e_2 genericErrorHandlerProvider, e_2 devicePullWorkerComponentCreatorProvider, e_2 deviceProviderComponentProvider, e_2 deviceSponsorClubComponentProvider, e_2 deviceObserverSetupComponentProvider, e_2 deviceObserverNotifyingComponentProvider, e_2 devicePaymentMethodsComponentProvider, e_2 deviceCoopMembershipComponentProvider, e_2 deviceVehiclesComponentProvider, e_2 deviceFavoriteLocationsComponentProvider) {
    return new DeviceComponentConfigurationProvider_Factory(deviceCacheWriteComponentProvider, deviceCacheReadComponentProvider, genericErrorHandlerProvider, devicePullWorkerComponentCreatorProvider, deviceProviderComponentProvider, deviceSponsorClubComponentProvider, deviceObserverSetupComponentProvider, deviceObserverNotifyingComponentProvider, devicePaymentMethodsComponentProvider, deviceCoopMembershipComponentProvider, deviceVehiclesComponentProvider, deviceFavoriteLocationsComponentProvider);
  }

  /**
   * Unlike create, its parameters have distinct types, so the compiler catches swapped arguments
   * here. The parameter named deviceGlobalCacheWriteComponent receives the cache-write object.
   */
  public static DeviceComponentConfigurationProvider newInstance(
      DeviceCacheWriteInterface deviceGlobalCacheWriteComponent, DeviceCacheReadInterface deviceCacheReadComponent, Marker genericErrorHandling, DevicePullWorkerComponentCreatorInterface devicePullWorkerComponentCreator, DeviceProviderComponentInterface deviceProviderComponent, DeviceSponsorClubComponentInterface deviceSponsorClubComponent, DeviceObserverSetupComponentInterface deviceObserverSetupComponent, DeviceObserverNotifyingComponentInterface deviceObserverNotifyingComponent, DevicePaymentMethodsComponentInterface devicePaymentMethodsComponent, DeviceCoopMembershipComponentInterface deviceCoopMembershipComponent, DeviceVehicleComponentInterface deviceVehiclesComponent, DeviceFavoriteLocationsComponentInterface deviceFavoriteLocationsComponent) {
    return new DeviceComponentConfigurationProvider(deviceGlobalCacheWriteComponent, deviceCacheReadComponent, genericErrorHandling, devicePullWorkerComponentCreator, deviceProviderComponent, deviceSponsorClubComponent, deviceObserverSetupComponent, deviceObserverNotifyingComponent, devicePaymentMethodsComponent, deviceCoopMembershipComponent, deviceVehiclesComponent, deviceFavoriteLocationsComponent);
  }
}
