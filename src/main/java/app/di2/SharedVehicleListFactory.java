/*
 * Creates a SharedVehicleListComponent for one account number and city, filling the remaining
 * constructor arguments from the graph held by the SwitchingProvider. Each create call constructs
 * a new SerializationComponent directly instead of taking one from the graph.
 */
package app.di2;

import dk.brarono.cachekit.DiskPersistenceInterface;
import dk.brarono.okbilistkit.serialization.SerializationComponent;
import dk.brarono.cachekit.SerializationComponentInterface;
import dk.brarono.okbilistkit.components.models.vehicles.SharedVehicleListComponent;
import dk.brarono.okbilistkit.di.OKBilistModule_Companion_GetSharedVehiclesServiceFactory;
import dk.brarono.okbilistkit.network.ServiceFactory;
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationComponentInterface;

public final class SharedVehicleListFactory implements SharedVehicleListComponent.Factory {
  public final SwitchingProvider component;

  public SharedVehicleListFactory(SwitchingProvider component) {
    this.component = component;
  }

  @Override
  public SharedVehicleListComponent create(String accountNum, String city) {
    // The shared-vehicles service is obtained on every call through the module's static factory
    // method, from the service factory in the graph.
    return new SharedVehicleListComponent(accountNum, city,
        component.component.appIdentificationComponentProvider.get(), 
        (SerializationComponentInterface) new SerializationComponent(), 
        component.component.diskCacheComponentProvider.get(), 
        OKBilistModule_Companion_GetSharedVehiclesServiceFactory.getSharedVehiclesService(
        component.component.serviceFactoryProvider.get()));
  }
}
