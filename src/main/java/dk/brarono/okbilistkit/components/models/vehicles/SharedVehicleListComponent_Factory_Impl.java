/*
 * Adapts SharedVehicleListComponent_Factory to the SharedVehicleListComponent.Factory interface,
 * so callers ask for a component with create(tokenKey, tokenValue) and the call goes straight to
 * the delegate's get().
 */
package dk.brarono.okbilistkit.components.models.vehicles;

import javax.inject.Provider;

import dagger.internal.c_2;
import dagger.internal.e_2;

public final class SharedVehicleListComponent_Factory_Impl implements SharedVehicleListComponent.Factory {
  private final SharedVehicleListComponent_Factory delegateFactory;

  public SharedVehicleListComponent_Factory_Impl(SharedVehicleListComponent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SharedVehicleListComponent create(String tokenKey, String tokenValue) {
    return delegateFactory.get(tokenKey, tokenValue);
  }

  /**
   * Both static methods build the same kind of adapter around the given delegate and wrap it in a
   * c_2. They differ only in the declared return type, Provider or e_2.
   */
  public static Provider<SharedVehicleListComponent.Factory> create(
      SharedVehicleListComponent_Factory delegateFactory) {
    return new c_2<>(new SharedVehicleListComponent_Factory_Impl(delegateFactory));
  }

  public static e_2<SharedVehicleListComponent.Factory> createFactoryProvider(
      SharedVehicleListComponent_Factory delegateFactory) {
    return new c_2<>(new SharedVehicleListComponent_Factory_Impl(delegateFactory));
  }
}
