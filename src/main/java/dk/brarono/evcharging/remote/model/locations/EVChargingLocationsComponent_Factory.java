/*
 * Constructs EVChargingLocationsComponent from a charging-stations component and a
 * restricted-locations component. create stores one e_2 source for each, and get reads both and
 * forwards them through newInstance to the constructor. The stations component goes first and the
 * restricted component second.
 */
package dk.brarono.evcharging.remote.model.locations;

import dagger.internal.e_2;

import dk.brarono.evcharging.remote.model.restricted.EVRestrictedLocationsComponentProtocol;
import dk.brarono.evcharging.remote.model.stations.EVChargingStationsComponentProtocol;

public final class EVChargingLocationsComponent_Factory implements e_2<EVChargingLocationsComponent> {
  private final e_2<EVChargingStationsComponentProtocol> chargingStationsComponentProvider;

  /**
   * The field is named for stations, but it holds a source typed as
   * EVRestrictedLocationsComponentProtocol, and it feeds the constructor's second argument.
   */
  private final e_2<EVRestrictedLocationsComponentProtocol> restrictedStationsComponentProvider;

  private EVChargingLocationsComponent_Factory(
      e_2<EVChargingStationsComponentProtocol> chargingStationsComponentProvider,
      e_2<EVRestrictedLocationsComponentProtocol> restrictedStationsComponentProvider) {
    this.chargingStationsComponentProvider = chargingStationsComponentProvider;
    this.restrictedStationsComponentProvider = restrictedStationsComponentProvider;
  }

  @Override
  public EVChargingLocationsComponent get() {
    // The stations source is read before the restricted source. A new component is returned on
    // every call, built from whatever values the two sources yield at that moment.
    return newInstance(chargingStationsComponentProvider.get(), restrictedStationsComponentProvider.get());
  }

  public static EVChargingLocationsComponent_Factory create(
      e_2<EVChargingStationsComponentProtocol> chargingStationsComponentProvider,
      e_2<EVRestrictedLocationsComponentProtocol> restrictedStationsComponentProvider) {
    return new EVChargingLocationsComponent_Factory(chargingStationsComponentProvider, restrictedStationsComponentProvider);
  }

  public static EVChargingLocationsComponent newInstance(
      EVChargingStationsComponentProtocol chargingStationsComponent,
      EVRestrictedLocationsComponentProtocol restrictedStationsComponent) {
    return new EVChargingLocationsComponent(chargingStationsComponent, restrictedStationsComponent);
  }
}
