/*
 * Keeps ParkedVehicleListViewModel's full class name as a static string, plus a static field typed
 * as that view model so the type stays referenced.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list;

public final class ParkedVehicleListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list.ParkedVehicleListViewModel";

  static ParkedVehicleListViewModel keepFieldType;
}
