/*
 * Groups two nested holders tied to ParkedVehicleListViewModel. BindsModule declares binding it as
 * a plain ViewModel, and KeyModule supplies a constant true flag.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list;

import androidx.lifecycle.ViewModel;

public final class ParkedVehicleListViewModel_HiltModules {
  /**
   * None of these classes can be instantiated, because every constructor here is private.
   */
  private ParkedVehicleListViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ParkedVehicleListViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
