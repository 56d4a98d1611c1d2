/*
 * Builds ParkingProcessIndicatorPageComponent objects that need a caller-supplied parking session
 * id plus three injected collaborators: a progress status component creator, a vehicles component
 * and a location component. The class implements no provider interface. Its get takes the session
 * id, resolves the three providers on every call and forwards everything to newInstance.
 * ParkingProcessIndicatorPageComponent_Factory_Impl wraps this class to expose it through the
 * component's own Factory interface.
 */
package dk.brarono.okbilistkit.components.models.parking;

import dagger.internal.Provider;

import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface;
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface;

import torsaria.flowcomponents.ParkingProgressStatusComponentCreatorProtocol;

public final class ParkingProcessIndicatorPageComponent_Factory {

  private final Provider parkingProgressStatusComponentCreatorProvider;

  private final Provider vehiclesComponentProvider;

  private final Provider locationComponentProvider;

  private ParkingProcessIndicatorPageComponent_Factory(
      Provider parkingProgressStatusComponentCreatorProvider,
      Provider vehiclesComponentProvider,
      Provider locationComponentProvider) {
    this.parkingProgressStatusComponentCreatorProvider = parkingProgressStatusComponentCreatorProvider;
    this.vehiclesComponentProvider = vehiclesComponentProvider;
    this.locationComponentProvider = locationComponentProvider;
  }

  public static ParkingProcessIndicatorPageComponent_Factory create(
      Provider parkingProgressStatusComponentCreatorProvider,
      Provider vehiclesComponentProvider,
      Provider locationComponentProvider) {
    return new ParkingProcessIndicatorPageComponent_Factory(parkingProgressStatusComponentCreatorProvider, vehiclesComponentProvider, locationComponentProvider);
  }

  public static ParkingProcessIndicatorPageComponent newInstance(String parkingSessionId,
      ParkingProgressStatusComponentCreatorProtocol parkingProgressStatusComponentCreator,
      VehiclesComponentInterface vehiclesComponent, LocationComponentInterface locationComponent) {
    return new ParkingProcessIndicatorPageComponent(parkingSessionId, parkingProgressStatusComponentCreator, vehiclesComponent, locationComponent);
  }

  /**
   * The session id is passed through unchanged as the first constructor argument. Only the other
   * three values come from providers, and each is cast and resolved again per call.
   */
  public ParkingProcessIndicatorPageComponent get(String parkingSessionId) {
    return newInstance(parkingSessionId, (ParkingProgressStatusComponentCreatorProtocol) parkingProgressStatusComponentCreatorProvider.get(), (VehiclesComponentInterface) vehiclesComponentProvider.get(), (LocationComponentInterface) locationComponentProvider.get());
  }
}
