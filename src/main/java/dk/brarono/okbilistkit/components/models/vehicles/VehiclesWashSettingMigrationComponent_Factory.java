/*
 * Builds a VehiclesWashSettingMigrationComponent from three dependencies: a disk persistence
 * store, a serialization component and a migration service. Each get() reads the three held
 * sources in that order and passes the values to newInstance, which calls the constructor with
 * them unchanged. The factory keeps no other state, so the only thing fixed at create() time is
 * which sources are used.
 */
package dk.brarono.okbilistkit.components.models.vehicles;

import dagger.internal.e_2;

import dk.brarono.cachekit.DiskPersistenceInterface;
import dk.brarono.cachekit.SerializationComponentInterface;
import dk.brarono.okdevicekit.model.vehicles.VehicleMigrationServiceProviderInterface;

public final class VehiclesWashSettingMigrationComponent_Factory implements e_2<VehiclesWashSettingMigrationComponent> {
  /**
   * Typed as the general DiskPersistenceInterface. Only the field name marks it as the keychain
   * store, so any DiskPersistenceInterface source satisfies it.
   */
  private final e_2<DiskPersistenceInterface> keychainCacheComponentProvider;

  private final e_2<SerializationComponentInterface> serializationComponentProvider;

  private final e_2<VehicleMigrationServiceProviderInterface> vehiclesServiceProvider;

  private VehiclesWashSettingMigrationComponent_Factory(
      e_2<DiskPersistenceInterface> keychainCacheComponentProvider,
      e_2<SerializationComponentInterface> serializationComponentProvider,
      e_2<VehicleMigrationServiceProviderInterface> vehiclesServiceProvider) {
    this.keychainCacheComponentProvider = keychainCacheComponentProvider;
    this.serializationComponentProvider = serializationComponentProvider;
    this.vehiclesServiceProvider = vehiclesServiceProvider;
  }

  @Override
  public VehiclesWashSettingMigrationComponent get() {
    return newInstance(keychainCacheComponentProvider.get(), serializationComponentProvider.get(), vehiclesServiceProvider.get());
  }

  public static VehiclesWashSettingMigrationComponent_Factory create(
      e_2<DiskPersistenceInterface> keychainCacheComponentProvider,
      e_2<SerializationComponentInterface> serializationComponentProvider,
      e_2<VehicleMigrationServiceProviderInterface> vehiclesServiceProvider) {
    return new VehiclesWashSettingMigrationComponent_Factory(keychainCacheComponentProvider, serializationComponentProvider, vehiclesServiceProvider);
  }

  /**
   * Parameter order is disk store, serializer, service, matching both get() and the constructor.
   */
  public static VehiclesWashSettingMigrationComponent newInstance(
      DiskPersistenceInterface keychainCacheComponent,
      SerializationComponentInterface serializationComponent,
      VehicleMigrationServiceProviderInterface vehiclesService) {
    return new VehiclesWashSettingMigrationComponent(keychainCacheComponent, serializationComponent, vehiclesService);
  }
}
