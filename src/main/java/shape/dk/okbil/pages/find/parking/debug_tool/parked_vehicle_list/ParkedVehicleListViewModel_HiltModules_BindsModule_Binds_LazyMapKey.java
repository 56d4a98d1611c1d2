/*
 * Stores the fully qualified class name of ParkedVehicleListViewModel as a static string key, next
 * to a static field declared with that same type.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list;

public final class ParkedVehicleListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list.ParkedVehicleListViewModel";

  static ParkedVehicleListViewModel keepFieldType;
}
