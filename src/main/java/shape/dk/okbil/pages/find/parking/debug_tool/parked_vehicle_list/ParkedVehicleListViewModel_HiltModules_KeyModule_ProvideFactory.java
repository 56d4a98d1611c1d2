/*
 * Exposes KeyModule's constant true flag through the e_2 interface. create hands back one shared
 * instance held in InstanceHolder. Both get() and the static provide delegate to
 * KeyModule.provide, so every call yields true.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list;

import dagger.internal.e_2;

public final class ParkedVehicleListViewModel_HiltModules_KeyModule_ProvideFactory implements e_2<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true from provide into a Boolean.
    return provide();
  }

  public static ParkedVehicleListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ParkedVehicleListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Under Java class initialization rules, INSTANCE is not built until create first touches this
   * nested holder.
   */
  public static final class InstanceHolder {
    static final ParkedVehicleListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ParkedVehicleListViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
