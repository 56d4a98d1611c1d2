/*
 * Dagger factory for ParkingAreaSearchPageComponent. It keeps providers for the two dependencies
 * and asks them for fresh values each time get is called, then passes those values to the
 * constructor. Generated graph code uses create to build the factory, and newInstance to build the
 * component directly from values it already holds.
 */
package shape.dk.okbil.pages.find.parking;

import dagger.internal.Factory;

import dk.brarono.okbilistkit.components.pages.find.parking.ParkingPurchaseFlowCreatorComponentProtocol;
import dk.brarono.parkingkit.components.areas.ParkingAreasComponentProtocol;

public final class ParkingAreaSearchPageComponent_Factory implements Factory {
  /**
   * Resolved lazily in get rather than at construction, so building the factory never creates a
   * parking-areas component.
   */
  private final Factory<ParkingAreasComponentProtocol> parkingAreasComponentProvider;

  private final Factory<ParkingPurchaseFlowCreatorComponentProtocol> parkingPurchaseFlowCreatorComponentProvider;

  private ParkingAreaSearchPageComponent_Factory(
      Factory<ParkingAreasComponentProtocol> parkingAreasComponentProvider,
      Factory<ParkingPurchaseFlowCreatorComponentProtocol> parkingPurchaseFlowCreatorComponentProvider) {
    this.parkingAreasComponentProvider = parkingAreasComponentProvider;
    this.parkingPurchaseFlowCreatorComponentProvider = parkingPurchaseFlowCreatorComponentProvider;
  }

  /**
   * Only the constructor is private, so create is the only way to obtain a factory.
   */
  public static ParkingAreaSearchPageComponent_Factory create(
      Factory<ParkingAreasComponentProtocol> parkingAreasComponentProvider,
      Factory<ParkingPurchaseFlowCreatorComponentProtocol> parkingPurchaseFlowCreatorComponentProvider) {
    return new ParkingAreaSearchPageComponent_Factory(parkingAreasComponentProvider, parkingPurchaseFlowCreatorComponentProvider);
  }

  /**
   * Skips the providers entirely and wires the two given dependencies straight into a new
   * component.
   */
  public static ParkingAreaSearchPageComponent newInstance(
      ParkingAreasComponentProtocol parkingAreasComponent,
      ParkingPurchaseFlowCreatorComponentProtocol parkingPurchaseFlowCreatorComponent) {
    return new ParkingAreaSearchPageComponent(parkingAreasComponent, parkingPurchaseFlowCreatorComponent);
  }

  @Override
  public ParkingAreaSearchPageComponent get() {
    // Each call builds a new ParkingAreaSearchPageComponent. Whether its dependencies are shared
    // depends only on what the two providers return.
    return newInstance(parkingAreasComponentProvider.get(), parkingPurchaseFlowCreatorComponentProvider.get());
  }
}
