/*
 * Builds a SharedVehicleListComponent from two strings supplied at call time plus four
 * dependencies held as e_2 fields. Unlike the other factories here, it implements no interface,
 * because its get() needs the tokenKey and tokenValue arguments.
 * SharedVehicleListComponent_Factory_Impl exposes it to callers as
 * SharedVehicleListComponent.Factory. Each get() reads all four fields and passes everything to
 * newInstance, which forwards the six values to the constructor in the same order.
 */
package dk.brarono.okbilistkit.components.models.vehicles;

import dagger.internal.e_2;

import dk.brarono.cachekit.DiskPersistenceInterface;
import dk.brarono.cachekit.SerializationComponentInterface;
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationComponentInterface;

public final class SharedVehicleListComponent_Factory {
  private final e_2<AppIdentificationComponentInterface> appIdentificationComponentProvider;

  private final e_2<SerializationComponentInterface> serializationComponentProvider;

  private final e_2<DiskPersistenceInterface> cacheComponentProvider;

  private final e_2<SharedVehicleListComponent.GetSharedVehicles> serviceProvider;

  private SharedVehicleListComponent_Factory(
      e_2<AppIdentificationComponentInterface> appIdentificationComponentProvider,
      e_2<SerializationComponentInterface> serializationComponentProvider,
      e_2<DiskPersistenceInterface> cacheComponentProvider,
      e_2<SharedVehicleListComponent.GetSharedVehicles> serviceProvider) {
    this.appIdentificationComponentProvider = appIdentificationComponentProvider;
    this.serializationComponentProvider = serializationComponentProvider;
    this.cacheComponentProvider = cacheComponentProvider;
    this.serviceProvider = serviceProvider;
  }

  /**
   * The two strings pass through as given, with no null or empty check here. The four dependencies
   * are fetched in field order: app identification, serialization, disk persistence, then the
   * service.
   */
  public SharedVehicleListComponent get(String tokenKey, String tokenValue) {
    return newInstance(tokenKey, tokenValue, appIdentificationComponentProvider.get(), serializationComponentProvider.get(), cacheComponentProvider.get(), serviceProvider.get());
  }

  public static SharedVehicleListComponent_Factory create(
      e_2<AppIdentificationComponentInterface> appIdentificationComponentProvider,
      e_2<SerializationComponentInterface> serializationComponentProvider,
      e_2<DiskPersistenceInterface> cacheComponentProvider,
      e_2<SharedVehicleListComponent.GetSharedVehicles> serviceProvider) {
    return new SharedVehicleListComponent_Factory(appIdentificationComponentProvider, serializationComponentProvider, cacheComponentProvider, serviceProvider);
  }

  /**
   * Argument order must match the constructor: the two token strings first, then the four
   * dependencies.
   */
  public static SharedVehicleListComponent newInstance(String tokenKey, String tokenValue,
      AppIdentificationComponentInterface appIdentificationComponent,
      SerializationComponentInterface serializationComponent,
      DiskPersistenceInterface cacheComponent,
      SharedVehicleListComponent.GetSharedVehicles service) {
    return new SharedVehicleListComponent(tokenKey, tokenValue, appIdentificationComponent, serializationComponent, cacheComponent, service);
  }
}
