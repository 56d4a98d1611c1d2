/*
 * Builds ParkedVehicleListViewModel objects from a ParkingDebugRequestComponent that comes through
 * an e_2 given at creation. A caller gets the factory from create, and then each get() call reads
 * the component from that e_2 and hands it to newInstance, which calls the view model's
 * constructor.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list;

import dagger.internal.e_2;

import shape.dk.okbil.pages.find.parking.debug_tool.request.ParkingDebugRequestComponent;

public final class ParkedVehicleListViewModel_Factory implements e_2<ParkedVehicleListViewModel> {
  /**
   * This is set once by the private constructor, and get() reads it on every call.
   */
  private final e_2<ParkingDebugRequestComponent> parkingDebugRequestComponentProvider;

  private ParkedVehicleListViewModel_Factory(
      e_2<ParkingDebugRequestComponent> parkingDebugRequestComponentProvider) {
    this.parkingDebugRequestComponentProvider = parkingDebugRequestComponentProvider;
  }

  @Override
  public ParkedVehicleListViewModel get() {
    // The e_2 is queried on each call rather than once up front, so each view model gets whatever
    // the e_2 returns at that moment.
    return newInstance(parkingDebugRequestComponentProvider.get());
  }

  /**
   * This is the only way to obtain a factory, because the constructor is private.
   */
  public static ParkedVehicleListViewModel_Factory create(
      e_2<ParkingDebugRequestComponent> parkingDebugRequestComponentProvider) {
    return new ParkedVehicleListViewModel_Factory(parkingDebugRequestComponentProvider);
  }

  /**
   * Lets a caller that already holds a component build the view model without going through an
   * e_2.
   */
  public static ParkedVehicleListViewModel newInstance(
      ParkingDebugRequestComponent parkingDebugRequestComponent) {
    return new ParkedVehicleListViewModel(parkingDebugRequestComponent);
  }
}
