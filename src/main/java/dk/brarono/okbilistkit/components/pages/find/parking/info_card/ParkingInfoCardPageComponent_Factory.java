/*
 * Builds ParkingInfoCardPageComponent instances from three e_2 sources: pin state, purchase flow
 * creator and area price. create() stores the three sources through the private constructor. Each
 * later get() asks every source for a current value and hands the three results to newInstance(),
 * which calls the component constructor directly. newInstance() can also be called on its own with
 * ready values, skipping the sources. The argument order (pin state, purchase flow, area price) is
 * the same in the constructor, create(), get() and newInstance().
 */
package dk.brarono.okbilistkit.components.pages.find.parking.info_card;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.parking.ParkingPinStateComponentProtocol;
import dk.brarono.okbilistkit.components.pages.find.parking.ParkingPurchaseFlowCreatorComponentProtocol;
import dk.brarono.parkingkit.components.price.ParkingAreaPriceComponentProtocol;

public final class ParkingInfoCardPageComponent_Factory implements e_2<ParkingInfoCardPageComponent> {
  private final e_2<ParkingPinStateComponentProtocol> parkingPinStateComponentProvider;

  private final e_2<ParkingPurchaseFlowCreatorComponentProtocol> parkingPurchaseFlowCreatorComponentProvider;

  private final e_2<ParkingAreaPriceComponentProtocol> parkingAreaPriceComponentProvider;

  /**
   * Private, so create() is the only way to obtain a factory.
   */
  private ParkingInfoCardPageComponent_Factory(
      e_2<ParkingPinStateComponentProtocol> parkingPinStateComponentProvider,
      e_2<ParkingPurchaseFlowCreatorComponentProtocol> parkingPurchaseFlowCreatorComponentProvider,
      e_2<ParkingAreaPriceComponentProtocol> parkingAreaPriceComponentProvider) {
    this.parkingPinStateComponentProvider = parkingPinStateComponentProvider;
    this.parkingPurchaseFlowCreatorComponentProvider = parkingPurchaseFlowCreatorComponentProvider;
    this.parkingAreaPriceComponentProvider = parkingAreaPriceComponentProvider;
  }

  @Override
  public ParkingInfoCardPageComponent get() {
    // A new component is built on every call and nothing is cached here, so whether instances
    // share their dependencies depends only on what each source's get() returns.
    return newInstance(parkingPinStateComponentProvider.get(), parkingPurchaseFlowCreatorComponentProvider.get(), parkingAreaPriceComponentProvider.get());
  }

  public static ParkingInfoCardPageComponent_Factory create(
      e_2<ParkingPinStateComponentProtocol> parkingPinStateComponentProvider,
      e_2<ParkingPurchaseFlowCreatorComponentProtocol> parkingPurchaseFlowCreatorComponentProvider,
      e_2<ParkingAreaPriceComponentProtocol> parkingAreaPriceComponentProvider) {
    return new ParkingInfoCardPageComponent_Factory(parkingPinStateComponentProvider, parkingPurchaseFlowCreatorComponentProvider, parkingAreaPriceComponentProvider);
  }

  public static ParkingInfoCardPageComponent newInstance(ParkingPinStateComponentProtocol parkingPinStateComponent,
      ParkingPurchaseFlowCreatorComponentProtocol parkingPurchaseFlowCreatorComponent,
      ParkingAreaPriceComponentProtocol parkingAreaPriceComponent) {
    return new ParkingInfoCardPageComponent(parkingPinStateComponent, parkingPurchaseFlowCreatorComponent, parkingAreaPriceComponent);
  }
}
